@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow

internal class PreferenceDataStore(
    private val delegate: DataStore<Preferences>
): DataStore<Preferences> {
    /**
     * Every committed value is frozen; transform must return a MutablePreferences, or the cast
     * fails.
     */
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences {
        return delegate.updateData {
            val transformed = transform(it)
            // Freeze the result so it can no longer be modified.
            return@updateData transformed.apply {
                (this as MutablePreferences).freeze()
            }
        }
    }

    override val data: Flow<Preferences>
        get() = delegate.data

}
