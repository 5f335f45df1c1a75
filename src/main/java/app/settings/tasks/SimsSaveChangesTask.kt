/*
 * Saves the user's manual default SIM choices: the data SIM's slot index is set for the DATA slot
 * and the voice SIM's for VOICE, then onSaved runs on the Main dispatcher.
 */
package app.settings.tasks

import app.sims.SimManager
import app.purchase.Sim
import com.evsarel.paquetes.ui.settings.SimsConfigurationViewModel
import helpers.SimInfoHelper.SimSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SimsSaveChangesTask(
    private val viewModel: SimsConfigurationViewModel,
    private val dataSim: Sim,
    private val voiceSim: Sim,
    private val onSaved: () -> Unit
)  {
    suspend operator fun invoke() {
        // Throws ClassCastException unless simsRepository is a SimManager.
        val simsRepository = viewModel.simsRepository as SimManager
        simsRepository.setDefaultSimManual(SimSlot.DATA, dataSim.slotIndex)
        simsRepository.setDefaultSimManual(SimSlot.VOICE, voiceSim.slotIndex)
        // Reached only if both setDefaultSimManual calls return without throwing.
        withContext(Dispatchers.Main) {
            onSaved()
        }
    }
}
