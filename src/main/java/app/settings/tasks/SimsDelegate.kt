package app.settings.tasks

import android.content.Context
import app.purchase.Sim
import billing.PackageRepository
import billing.SubscriptionSource
import h1.w_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SimsDelegate(
    val context: Context,
    val simSource: SubscriptionSource,
    val settingsStore: PackageRepository,
    val scope: CoroutineScope
) {
    val sims = w_2<List<Sim>>()

    fun fillSims() {
        // Each call starts a separate coroutine, so overlapping calls may finish in any order.
        scope.launch {
            sims.k(simSource.getSims())
        }
    }
}
