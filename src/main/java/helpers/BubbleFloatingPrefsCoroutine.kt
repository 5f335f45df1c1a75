/*
 * Supplies the edit transform that BubbleFloatingConfigCoroutine hands to the internal DataStore,
 * mapping the legacy boolean onto PreferenceKeys.bubbleEnabled.
 */
package helpers

import android.content.SharedPreferences
import androidx.datastore.preferences.core.MutablePreferences
import app.di.PreferenceKeys

/**
 * Writes the legacy "widget_floating" value into the edited preferences.
 */
class BubbleFloatingPrefsCoroutine(
    val preferences: SharedPreferences
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(editablePrefs: MutablePreferences) {
        // If no legacy value is stored, the bubble is recorded as disabled.
        editablePrefs[PreferenceKeys.bubbleEnabled] = preferences.getBoolean(
            "widget_floating", false
        )
    }
}
