/*
 * Supplies the edit transform that FirewallConfigCoroutine passes to the settings DataStore,
 * copying the legacy boolean into PreferenceKeys.FIREWALL_ENABLED.
 */
package helpers

import android.content.SharedPreferences
import androidx.datastore.preferences.core.MutablePreferences
import app.di.PreferenceKeys

/**
 * Writes the legacy "firewall_running" value into the edited preferences.
 */
class FirewallPrefsCoroutine(
    val preferences: SharedPreferences
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(editablePrefs: MutablePreferences) {
        // If the legacy key is absent, the result is false, so the new setting starts disabled.
        editablePrefs[PreferenceKeys.FIREWALL_ENABLED] = preferences.getBoolean(
            "firewall_running", false
        )
    }
}
