package app.dashboard

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope

class BubbleDetachCoroutine(private val viewModel: DashboardViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // Only delegates, passing true through to stopBubble.
    viewModel.bubbleServiceHelper.stopBubble(true)
    }
}
