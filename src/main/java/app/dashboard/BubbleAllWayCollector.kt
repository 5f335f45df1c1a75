package app.dashboard

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.di.PreferenceKeys
import kotlinx.coroutines.CoroutineScope

class BubbleAllWayCollector(val flowState: DataStore<Preferences>, val allWay: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Writes the flag captured at construction, so each instance always stores the same value.
        flowState.edit { s -> s[PreferenceKeys.allWay] = this.allWay }
    }
}
