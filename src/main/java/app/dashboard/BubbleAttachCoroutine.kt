package app.dashboard

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel

suspend fun bubbleAttachCoroutine(viewModel: DashboardViewModel) {
    // Only delegates, passing true through to startBubble.
    viewModel.bubbleServiceHelper.startBubble(true)
}
