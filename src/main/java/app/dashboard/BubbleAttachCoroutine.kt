package app.dashboard

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun bubbleAttachCoroutine(viewModel: DashboardViewModel) {
    // Only delegates, passing true through to startBubble.
    viewModel.bubbleServiceHelper.startBubble(true)
}

class BubbleAttachCoroutine(private val viewModel: DashboardViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = bubbleAttachCoroutine(viewModel)
}
