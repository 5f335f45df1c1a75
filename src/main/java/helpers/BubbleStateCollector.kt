/*
 * Maps each preferences snapshot to the bubbleEnabled flag, passing false when the key is absent,
 * and emits it downstream.
 */
package helpers

import androidx.datastore.preferences.core.Preferences
import app.di.PreferenceKeys
import kotlinx.coroutines.flow.FlowCollector

internal class BubbleStateCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val enabled = value[PreferenceKeys.bubbleEnabled] == true
        downstream.emit(enabled)
    }
}
