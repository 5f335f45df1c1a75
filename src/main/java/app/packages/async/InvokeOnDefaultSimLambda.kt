package app.packages.async

import android.content.Context
import androidx.fragment.app.q_2
import app.purchase.Sim
import com.evsarel.paquetes.ui.packages.PackagesViewModel
import helpers.SimSlot

suspend fun PackagesViewModel.invokeOnDefaultSim(
    context: Context,
    pair: Sim,
    slot: SimSlot,
    fm: q_2,
    onSuccess: ()->Unit
) {
    // Forwards every argument unchanged to dataSource.invokeOnDefault.
    dataSource.invokeOnDefault(
        context, pair, slot, fm, onSuccess)
}
