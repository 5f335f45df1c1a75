/*
 * Holds per-app traffic as AppUsage rows, read back by SIM id or by app uid plus SIM id, and
 * written one at a time or in batches that return Long ids; deleteTraffic returns an Int.
 */
package app.dao

import app.common.model.AppUsage

/**
 * Both sim queries run the same SQL ordered by start_time, so results from getTrafficBySim are
 * ordered too.
 */
interface TrafficDao {

    suspend fun getTrafficBySim(simId: String?): List<AppUsage>

    suspend fun getTrafficBySimOrdered(simId: String?): List<AppUsage>

    suspend fun getTrafficByUidAndSim(uid: Int, simId: String?): List<AppUsage>

    suspend fun insertAllTraffic(usage: List<AppUsage>): List<Long>

    suspend fun insertTraffic(usage: AppUsage): Long

    suspend fun deleteTraffic(traffic: List<AppUsage>): Int

}
