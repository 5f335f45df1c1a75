package app.log

import android.content.Context
import com.peltavik.persistentlog.DbContext
import com.peltavik.persistentlog.PersistentLogProvider
import kotlinx.coroutines.withContext

/**
 * The persistent log as the events screen and DropLogsWorker read it: one LogStore over logs.db,
 * opened with the application context PersistentLogProvider keeps.
 */
class EventRepository(context: Context) {

    @JvmField
    val logStore = LogStore(context)

    @JvmField
    val database: DbContext = DbContext.instance!!

    // Keeps the newest MAX_EVENTS events
    suspend fun pruneLogs() = withContext(logStore.dispatcher) {
        val events = logStore.dao.getAll().sortedBy { it.date }
        logStore.dao.deleteAll(events.dropLast(MAX_EVENTS))
    }

    companion object {
        const val MAX_EVENTS = 10_000

        @Volatile
        private var instance: EventRepository? = null

        @JvmStatic
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: EventRepository(PersistentLogProvider.appContext).also { instance = it }
        }
    }
}

suspend fun LogStore.loadAll(): List<LogEvent> = withContext(dispatcher) { dao.getAll() }
