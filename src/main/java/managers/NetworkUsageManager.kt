package managers

import app.common.model.AppUsage
import org.apache.commons.lang3.time.DateUtils
import billing.SubscriptionSource
import helpers.DateCalendarUtils.Period
import helpers.SimInfoHelper.SimSlot
import java.util.Date

/**
 * Base for reading the network usage of apps and of the whole device
 */
abstract class NetworkUsageManager(private val repository: SubscriptionSource) {

    @JvmField
    protected var simId: String? = null

    abstract suspend fun getUsageTotal(start: Long, end: Long) : AppUsage

    abstract suspend fun getAppsUsage(start: Long, end: Long) : List<AppUsage>

    /**
     * With refresh true the sim id is read again before querying.
     */
    protected abstract suspend fun getAppUsage(uid: Int, start: Long, end: Long, refresh: Boolean = true) : AppUsage

    /**
     * Get app usage split by lapsus time
     *
     * @param uid The uid being requested
     * @param start The start time to start splitting up buckets
     * @param end The end time to stop splitting up buckets
     * @param period the period to split up bucket
     *
     * @return list of app usages overtime
     */
    suspend fun getAppUsageByLapsusTime(uid: Int, start: Long, end: Long, period: Period) : List<AppUsage> {
        val buckets: MutableList<AppUsage> = mutableListOf()
        var found = Date(start)
        // The bound is checked before stepping, so the last bucket can end after end.
        while (start <= found.time && found.time <= end) {
            val lastTime = found.time
            found = when (period) {
                Period.DAY -> DateUtils.addHours(found, 1)
                Period.MINUTE -> DateUtils.addMinutes(found, 1)
                Period.MONTH -> DateUtils.addMonths(found, 1)
                Period.HOUR -> DateUtils.addHours(found, 1)
            }
            // Each bucket starts 1 ms after the previous one ended, so no millisecond is counted
            // twice. For DAY from 00:00 the buckets are (00:00, 01:00], (01:00, 02:00], and so on.
            val usage = getAppUsage(uid, lastTime + 1, found.time)
            buckets.add(usage)
        }
        return buckets
    }

    /**
     * Update the sim id with the sim id being used for data
     */
    protected suspend fun updateSimID() {
        // Becomes null when no subscription is found for the data slot.
        simId = repository.getSubscription(SimSlot.DATA)?.simId
    }
}
