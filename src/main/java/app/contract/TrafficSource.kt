/*
 * One suspending lookup of a uid's usage for one SIM between two times.
 */
package app.contract

import app.common.model.AppUsage

/** The traffic recorded for one app (app.repository.TrafficRepository). */
interface TrafficSource {
    suspend fun getByUid(uid: Int, simId: String, startTime: Long, endTime: Long): List<AppUsage>
}
