/*
 * Each write builds a LogStore and launches the insert on that store's dispatcher, then returns at
 * once; until the provider has a context, events are dropped.
 */
package logging

import app.log.LogEvent
import app.log.LogStore
import com.peltavik.persistentlog.PersistentLogProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Writes events to the persistent log (logs.db) in the background. */
object LogWriter {
    @JvmStatic
    fun write(event: LogEvent) {
        val context = PersistentLogProvider.appContext ?: return
        val store = LogStore(context)
        CoroutineScope(store.dispatcher).launch { store.dao.insert(event) }
    }
}
