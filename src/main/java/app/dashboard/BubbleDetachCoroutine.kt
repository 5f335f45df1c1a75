package app.dashboard

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel

suspend fun bubbleDetachCoroutine(viewModel: DashboardViewModel) {
    // Only delegates, passing true through to stopBubble.
    viewModel.bubbleServiceHelper.stopBubble(true)
}
