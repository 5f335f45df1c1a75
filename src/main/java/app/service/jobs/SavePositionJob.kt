package app.service.jobs

import androidx.datastore.preferences.core.edit
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import com.evsarel.paquetes.services.BubbleFloatingService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SavePositionJob(private val service: BubbleFloatingService) : suspend (CoroutineScope) -> Unit {
    /** The compiled coroutine's form, with its (unused) trailing continuation, which the Java callers use. */
    constructor(service: BubbleFloatingService, completion: Continuation<*>?) : this(service)


    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val dataStore = service.applicationContext.getInternalDataStore()
        // Both coordinates are written in one edit, so a reader never sees a new X with an old Y.
        dataStore.edit { prefs ->
            prefs[PreferenceKeys.BUBBLE_POSITION_X] = service.lastX
            prefs[PreferenceKeys.BUBBLE_POSITION_Y] = service.lastY
        }
    }
}
