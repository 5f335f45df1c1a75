/*
 * Wraps one suspend call that passes the context, SIM, slot, fragment manager and completion
 * callback to the view model's simsHelper.invokeOnDefault.
 */
package app.resume

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.purchase.Sim
import com.evsarel.paquetes.ui.resume.ResumeViewModel
import helpers.SimInfoHelper

class InvokeOnDefaultSimCoroutine(
    private val model: ResumeViewModel,
    private val context: Context,
    private val sim: Sim,
    private val simSlot: SimInfoHelper.SimSlot,
    private val fragmentManager: FragmentManager,
    private val onDone: () -> Unit
) {
    suspend fun invoke() {
        model.simsHelper.invokeOnDefault(context, sim, simSlot, fragmentManager, onDone)
    }
}
