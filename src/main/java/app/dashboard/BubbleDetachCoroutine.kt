/*
 * Stops the bubble through the view model's bubble service helper with the flag true, wrapped as a
 * suspend lambda whose scope is ignored.
 */
package app.dashboard

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun bubbleDetachCoroutine(viewModel: DashboardViewModel) {
    viewModel.bubbleServiceHelper.stopBubble(true)
}

class BubbleDetachCoroutine(private val viewModel: DashboardViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = bubbleDetachCoroutine(viewModel)
}
