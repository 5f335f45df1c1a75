/*
 * Records, lists, deletes and queries usage entries by time range through the usage DAO, running
 * every DAO call on the IO dispatcher via withContext.
 */
package app.repository

import app.dao.UsageDao
import app.history.TrafficRecorder
import app.purchase.UsageGeneral
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UsageGeneralRepository(private val dao: UsageDao) : TrafficRecorder {

    internal val dispatcher = Dispatchers.IO

    /**
     * The vararg array is copied into a list for the DAO, so calling with no arguments passes an
     * empty list.
     */
    override suspend fun create(vararg usages: UsageGeneral) {
        withContext(dispatcher) {
            dao.insertUsage(usages.toList())
        }
    }

    suspend fun all() = withContext(dispatcher) {
        dao.getAllUsage()
    }

    suspend fun delete(usages: Array<UsageGeneral>) {
        withContext(dispatcher) {
            dao.deleteUsage(usages.toList())
        }
    }

    suspend fun inRangeTime(startTime: Long, endTime: Long) = withContext(dispatcher) {
        dao.getUsageBetween(startTime, endTime)
    }

}
