package helpers

import androidx.datastore.preferences.core.edit
import app.di.getSettingsDataStore
import kotlinx.coroutines.CoroutineScope

/**
 * Copies the legacy firewall setting from the shared preferences
 * into the settings DataStore.
 */
class FirewallConfigCoroutine(
    val owner: LegacyConfigurationHelper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 0 is Context.MODE_PRIVATE. This is the same legacy file the bubble setting is read
        // from.
        val preferences =
            owner.context.getSharedPreferences("com.evsarel.paquetes_preferences", 0)

        // edit runs the transform and saves the result atomically.
        getSettingsDataStore(owner.context).edit(FirewallPrefsCoroutine(preferences))
    }
}
