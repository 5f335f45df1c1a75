package app.repository

import app.contract.TrafficSource
import app.dao.TrafficDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrafficRepository(internal val api: TrafficDao) : TrafficSource {
    private val context = Dispatchers.IO

    override suspend fun getByUid(id: Int, keys: String, startTime: Long, endTime: Long) =
        withContext(context) {
            api.findUid(
                id, keys
            ).filter { it.startTime >= startTime && it.endTime <= endTime }
        }

    /** The SIM's traffic recorded inside start..end. */
    suspend fun getByTimeSuspend(simId: String, start: Long, end: Long) =
        withContext(context) { TrafficRepositoryGetByTimeSuspend(this@TrafficRepository, simId, start, end)() }
}
