/*
 * Invoking it writes the allWay value given at construction into the preferences DataStore under
 * PreferenceKeys.allWay, and ignores the scope argument.
 */
package app.dashboard

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.di.PreferenceKeys
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class BubbleAllWayCollector(val flowState: DataStore<Preferences>, val allWay: Boolean) :
    suspend (CoroutineScope) -> Unit {
    /** For the Java callers, which pass a continuation too (unused). */
    constructor(flowState: DataStore<Preferences>, allWay: Boolean, completion: Continuation<*>?) : this(flowState, allWay)

    override suspend fun invoke(scope: CoroutineScope) {
        // edit suspends until the write is stored, so the invocation completes only after the
        // value is saved.
        flowState.edit { s -> s[PreferenceKeys.allWay] = this.allWay }
    }
}
