/*
 * Answers usage queries from the system network stats service for the SIM that the subscription
 * source reports for data. Each query first refreshes simId through updateSimID. The device total
 * is served from a cache keyed by SIM and exact time range, while per-app queries take the buckets
 * from queryBuckets and group or filter them by uid.
 */
package managers

import android.app.usage.NetworkStats
import android.content.Context
import android.net.ConnectivityManager
import android.app.usage.NetworkStatsManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.common.model.AppUsage
import billing.SubscriptionSource
import managers.NetworkUsageCache.CacheEntry

/**
 * Implementation of NetworkUsageManager that reads usage from NetworkStatsManager
 *
 * @param context Context used to get the system services
 * @param repository Source of the subscription used for data
 */
class NetworkUsageManagerDefault(context: Context, repository: SubscriptionSource) :
    NetworkUsageCache(
        ContextCompat.getSystemService(context, NetworkStatsManager::class.java)!!,
        ContextCompat.getSystemService(context, TelephonyManager::class.java)!!,
        repository
    ) {

    override suspend fun getUsageTotal(start: Long, end: Long): AppUsage {
        updateSimID()
        purgeExpired()
        // A hit needs the same simId and exactly the same start and end, so a range that differs
        // by one millisecond still queries the service.
        var usage: NetworkStats.Bucket? = synchronized(bucketCache) {
            bucketCache.firstOrNull {
                it.simId == simId && it.startTime == start && it.finishTime == end }?.buckets
        }
        if (usage == null) {
            usage = try {
                val result = statsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, subscriberId.value, start, end)
                // Results are cached only when a SIM id is known, so with a null simId every call
                // queries again.
                simId?.run {
                    synchronized(bucketCache) {
                        bucketCache.add(CacheEntry(this, System.currentTimeMillis(), start, end, result))
                    }
                }
                result
            }
            catch (e: Exception) {
                null
            }
        }
        // A failed query gives zero bytes and leaves startTime and endTime unset.
        return if (usage == null)
            AppUsage(0, 0, 0, simId ?: "")
        else {
            val total = AppUsage(0, usage.rxBytes, usage.txBytes, simId ?: "")
            total.startTime = start
            total.endTime = end
            return total
        }
    }

    override suspend fun getAppsUsage(start: Long, end: Long) : List<AppUsage> {
        updateSimID()
        val buckets: MutableList<AppUsage> = mutableListOf()
        // The first bucket for a uid starts its entry with that bucket's bytes, and later buckets
        // for the same uid are added to it, so the list holds one entry per uid.
        queryBuckets(start, end)?.forEach { bucket ->
            val existing = buckets.firstOrNull { it.uid == bucket.uid }
            if (existing == null) {
                buckets.add(AppUsage(bucket.uid, bucket.rxBytes, bucket.txBytes, simId ?: ""))
            } else {
                existing.addBucket(bucket)
            }
        }
        return buckets
    }

    override suspend fun getAppUsage(uid: Int, start: Long, end: Long, refresh: Boolean) : AppUsage {
        // Passing false keeps the current simId instead of reading it again.
        if (refresh) {
            updateSimID()
        }
        val response = queryBuckets(start, end)
        val usage = AppUsage(uid, 0, 0, simId ?: "")
        usage.startTime = start
        usage.endTime = end
        response?.forEach { bucket ->
            if (bucket.uid == uid) {
                usage.addBucket(bucket)
            }
        }
        return usage
    }
}
