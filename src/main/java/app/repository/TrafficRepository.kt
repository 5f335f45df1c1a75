/*
 * Reads traffic records from the DAO on the IO dispatcher and keeps only those lying wholly inside
 * a given time window.
 */
package app.repository

import app.contract.TrafficSource
import app.dao.TrafficDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrafficRepository(internal val trafficDao: TrafficDao) : TrafficSource {
    private val dispatcher = Dispatchers.IO

    override suspend fun getByUid(uid: Int, simId: String, startTime: Long, endTime: Long) =
        withContext(dispatcher) {
            // Bounds are inclusive: window 100..200 keeps a 120..200 record but drops 90..150,
            // which starts early.
            trafficDao.getTrafficByUidAndSim(
                uid, simId
            ).filter { it.startTime >= startTime && it.endTime <= endTime }
        }

    /** The SIM's traffic recorded inside start..end. */
    suspend fun getByTimeSuspend(simId: String, start: Long, end: Long) =
        withContext(dispatcher) { TrafficRepositoryGetByTimeSuspend(this@TrafficRepository, simId, start, end)() }
}
