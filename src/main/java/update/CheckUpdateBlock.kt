/*
 * Wraps the view model's update check as a suspend block run in a coroutine scope. It returns the
 * Boolean from checkUpdate unchanged.
 */
package update

import com.evsarel.paquetes.ui.update.UpdateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** UpdateFragment, before it shows anything: whether a newer version is offered. */
class CheckUpdateBlock(private val viewModel: UpdateViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkUpdate()
}
