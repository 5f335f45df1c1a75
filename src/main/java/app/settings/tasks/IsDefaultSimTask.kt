package app.settings.tasks

import app.purchase.Sim
import app.sims.SimManager
import com.evsarel.paquetes.ui.settings.PackagesConfigurationViewModel
import helpers.SimInfoHelper.SimSlot

class IsDefaultSimTask(
    private val viewModel: PackagesConfigurationViewModel,
    private val simType: SimSlot,
    private val sim: Sim,
) {
    suspend operator fun invoke(): Boolean {
        // Throws ClassCastException when subscriptionSource is not a SimManager, rather than
        // returning false.
        return (viewModel.subscriptionSource as SimManager).isSimDefaultBoth(simType, sim) == true
    }
}
