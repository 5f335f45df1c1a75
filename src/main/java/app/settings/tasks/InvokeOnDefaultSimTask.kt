/*
 * Passes the context, SIM, slot, fragment manager and completion callback unchanged to the view
 * model's simsHelper.invokeOnDefault, which decides what is done and when onDone runs.
 */
package app.settings.tasks

import android.content.Context
import app.purchase.Sim
import com.evsarel.paquetes.ui.settings.PackagesConfigurationViewModel
import helpers.SimInfoHelper.SimSlot
import androidx.fragment.app.FragmentManager

class InvokeOnDefaultSimTask(
    private val viewModel: PackagesConfigurationViewModel,
    private val context: Context,
    private val sim: Sim,
    private val simType: SimSlot,
    private val fragment: FragmentManager,
    private val onDone: () -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.simsHelper.invokeOnDefault(
            context,
            sim,
            simType,
            fragment,
            onDone,
        )
    }
}
