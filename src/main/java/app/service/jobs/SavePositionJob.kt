/*
 * Writes the bubble's lastX and lastY into the internal DataStore. It implements a suspend
 * CoroutineScope function so it can be launched directly; the scope is ignored.
 */
package app.service.jobs

import androidx.datastore.preferences.core.edit
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import com.evsarel.paquetes.services.BubbleFloatingService
import kotlinx.coroutines.CoroutineScope

class SavePositionJob(private val service: BubbleFloatingService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val dataStore = service.applicationContext.getInternalDataStore()
        // Both coordinates are written in one edit transaction.
        dataStore.edit { prefs ->
            prefs[PreferenceKeys.BUBBLE_POSITION_X] = service.lastX
            prefs[PreferenceKeys.BUBBLE_POSITION_Y] = service.lastY
        }
    }
}
