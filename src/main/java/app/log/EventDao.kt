package app.log

import kotlinx.coroutines.flow.Flow

/**
 * Access to the events table. Every method except observeAll delivers its result through the
 * continuation.
 */
interface EventDao {

    suspend fun getAll(): List<LogEvent>

    suspend fun deleteAll(events: List<LogEvent>)

    fun observeAll(): Flow<List<LogEvent>>

    suspend fun insert(event: LogEvent)

}
