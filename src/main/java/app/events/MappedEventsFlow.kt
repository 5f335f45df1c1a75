package app.events

import app.log.LogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * The stored events, newest first.
 */
class MappedEventsFlow(private val events: Flow<List<LogEvent>>) : Flow<@JvmSuppressWildcards List<LogEvent>> {
    override suspend fun collect(collector: FlowCollector<List<LogEvent>>) {
        events.map { it.sortedWith(EventDateComparator<LogEvent>()) }.collect(collector)
    }
}
