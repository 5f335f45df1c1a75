package app.dashboard

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope

class BubbleAttachCoroutine(private val viewModel: DashboardViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // Only delegates, passing true through to startBubble.
    viewModel.bubbleServiceHelper.startBubble(true)
    }
}
