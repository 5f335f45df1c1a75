/*
 * Reports the subscription store's carrier identifier through onResult, passing null when
 * getCarrier returns null.
 */
package app.settings.tasks

import com.evsarel.paquetes.ui.settings.SettingsViewModel

class GetIdentifierDeviceTask(
    private val onResult: (String?) -> Unit,
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke(){
        onResult(
            (viewModel.subscriptionStore).getCarrier()?.identifier
        )
    }
}
