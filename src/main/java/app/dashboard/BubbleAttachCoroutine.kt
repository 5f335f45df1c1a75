/*
 * Starts the bubble through the view model's bubble service helper, passing true, and wraps that
 * call as a suspend lambda over a coroutine scope.
 */
package app.dashboard

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun bubbleAttachCoroutine(viewModel: DashboardViewModel) {
    viewModel.bubbleServiceHelper.startBubble(true)
}

class BubbleAttachCoroutine(private val viewModel: DashboardViewModel) : suspend (CoroutineScope) -> Unit {
    /** For the Java callers, which pass a continuation too (unused). */
    constructor(viewModel: DashboardViewModel, completion: Continuation<*>?) : this(viewModel)

    /**
     * The scope is ignored, and each invoke repeats the start call.
     */
    override suspend fun invoke(scope: CoroutineScope) = bubbleAttachCoroutine(viewModel)
}
