/*
 * Suspending body that passes one edited UserPackage to the view model's userData update and
 * finishes when that call returns.
 */
package app.resume

import app.purchase.UserPackage
import com.evsarel.paquetes.ui.resume.EditUserDataBytesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the edited bag to users_data_bytes.
 */
class UpdateUserDataBytesTask(
    private val viewModel: EditUserDataBytesViewModel,
    private val userPackage: UserPackage
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userData.update(userPackage)
    }
}
