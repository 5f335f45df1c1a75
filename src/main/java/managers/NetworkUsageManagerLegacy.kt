/*
 * Answers usage queries by reading stored traffic records from the repository on the IO
 * dispatcher, always filtered by the current SIM id from the base class, with a null id passed as
 * an empty string. Per-app and total queries fold the returned records into one AppUsage stamped
 * with the requested interval, while the all-apps query returns the records unmerged. Every query
 * except getAppUsage refreshes the SIM id first.
 */
package managers

import app.common.model.AppUsage
import app.repository.TrafficRepository
import billing.SubscriptionSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/***
 * Network Usage manager.
 */
class NetworkUsageManagerLegacy(val dataSource: TrafficRepository, source: SubscriptionSource) : NetworkUsageManager(source){

    /***
     * Fetches the data usage for an application in a time interval.
     */
    override suspend fun getAppUsage(uid: Int, startTime: Long, endTime: Long, refreshSimId: Boolean): AppUsage {
        // When refreshSimId is false the simId cached by an earlier call is used, which may still
        // be null.
        if(refreshSimId){
            updateSimID()
        }

        // Starts at zero bytes so that adding each matching record yields the sum for the
        // interval; no records leaves a zero usage.
        val usage = AppUsage(uid, 0L, 0L, simId ?: "")
        usage.startTime = startTime
        usage.endTime = endTime

        for(appUsage in withContext(Dispatchers.IO) {  dataSource.getByUid(uid, simId ?: "", startTime, endTime) }){
            usage.add(appUsage)
        }

        return usage
    }

    override suspend fun getAppsUsage(
        startTime: Long,
        endTime: Long
    ): List<AppUsage> {
        updateSimID()
        return withContext(Dispatchers.IO) {
            // One entry per stored record is returned, with no merging by uid.
            dataSource.getByTimeSuspend(simId ?: "", startTime, endTime)
        }
    }

    override suspend fun getUsageTotal(startTime: Long, endTime: Long): AppUsage {
        updateSimID()
        // The uid given here only labels the result; the query below selects the Int.MIN_VALUE
        // records.
        val usage = AppUsage(0, 0L, 0L, simId ?: "")
        usage.startTime = startTime
        usage.endTime = endTime

        // The total usage is recorded under the uid Int.MIN_VALUE
        for(appUsage in withContext(Dispatchers.IO) {  dataSource.getByUid(Int.MIN_VALUE, simId ?: "", startTime, endTime) }){
            usage.add(appUsage)
        }

        return usage
    }
}
