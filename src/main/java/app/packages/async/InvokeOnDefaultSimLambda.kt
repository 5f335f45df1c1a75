/*
 * Adapts a call to the SIM helper into a coroutine body. The extension forwards its arguments to
 * simsHelper.invokeOnDefault, and the class captures them so that launch can run that call later.
 */
package app.packages.async

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.purchase.Sim
import com.evsarel.paquetes.ui.packages.PackagesViewModel
import helpers.SimInfoHelper.SimSlot
import kotlinx.coroutines.CoroutineScope

suspend fun PackagesViewModel.invokeOnDefaultSim(
    context: Context,
    sim: Sim,
    slot: SimSlot,
    fm: FragmentManager,
    onSuccess: ()->Unit
) {
    // Forwards every argument unchanged to simsHelper.invokeOnDefault.
    simsHelper.invokeOnDefault(
        context, sim, slot, fm, onSuccess)
}

/**
 * invokeOnDefaultSim as a coroutine body for launch.
 */
class InvokeOnDefaultSimLambda(
    private val viewModel: PackagesViewModel,
    private val context: Context,
    private val sim: Sim,
    private val slot: SimSlot,
    private val fm: FragmentManager,
    private val onSuccess: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so the call runs in whichever coroutine launch starts.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.invokeOnDefaultSim(context, sim, slot, fm, onSuccess)
}
