/*
 * Checks that events inserted through the log store's DAO come back unchanged both from loadAll
 * and from the database's observed flow, and that deleting a list removes only those events.
 */
package app.log

import com.peltavik.persistentlog.LogLevel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class EventRepositoryTest {

    @Test
    fun logDatabaseStoresEventsAndReturnsThem() = runBlocking {
        // The platform starts the manifest's provider, which keeps the context the log opens with
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.evsarel.paquetes.persistentlog")!!.close()
        // The repository is taken from getInstance, after the provider has started.
        val repository = EventRepository.getInstance()
        val events = listOf(
            LogEvent(Date(1_000L), LogLevel.Warning, "USSD Code Failed", "Code Failure", null),
            LogEvent(Date(2_000L), LogLevel.Error, null, "crash", "trace")
        )
        events.forEach { repository.logStore.dao.insert(it) }
        // Events are compared by equality with the inserted list, in insertion order, which here
        // is also date order.
        assertEquals(events, repository.logStore.loadAll())
        assertEquals(events, repository.database.eventDao().observeAll().first())
        // Deleting the first event leaves only the second.
        repository.logStore.dao.deleteAll(events.take(1))
        assertEquals(events.drop(1), repository.logStore.loadAll())
    }
}
