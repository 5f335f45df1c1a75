@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import androidx.datastore.core.DataStore

suspend fun DataStore<Preferences>.edit(transform: suspend (MutablePreferences) -> Unit): Preferences {
    return updateData {
        // Edits an unfrozen copy, so the current snapshot stays untouched.
        val new = MutablePreferences(it.asMap().toMutableMap(), false)
        transform(new)
        return@updateData new
    }
}
