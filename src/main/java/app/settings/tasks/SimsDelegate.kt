/*
 * Exposes installed SIMs as LiveData: fillSims launches in the given scope, takes the first list
 * from flowInstalledSims(false) and posts it, so later emissions are ignored until fillSims is
 * called again.
 */
package app.settings.tasks

import android.content.Context
import app.purchase.Sim
import billing.PermissionSource
import billing.SubscriptionSource
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SimsDelegate(
    val context: Context,
    val simSource: SubscriptionSource,
    val settingsStore: PermissionSource,
    val scope: CoroutineScope
) {
    val sims = MutableLiveData<List<Sim>>()

    fun fillSims() {
        scope.launch {
            sims.postValue(simSource.flowInstalledSims(false).first())
        }
    }
}
