package helpers

import androidx.datastore.preferences.core.edit
import app.di.getInternalDataStore
import kotlinx.coroutines.CoroutineScope

/**
 * Copies the legacy bubble floating setting from the shared preferences
 * into the internal DataStore, where the bubble's state is read.
 */
class BubbleFloatingConfigCoroutine(
    val owner: LegacyConfigurationHelper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 0 is Context.MODE_PRIVATE. This is the shared preferences file the legacy settings
        // are read from.
        val preferences =
            owner.context.getSharedPreferences("com.evsarel.paquetes_preferences", 0)

        // edit runs the transform and saves the result atomically.
        owner.context.getInternalDataStore().edit(
            BubbleFloatingPrefsCoroutine(
                preferences
            )
        )
    }
}
