/*
 * Caches the mobile-data summary buckets returned by NetworkStatsManager, keyed by SIM id and the
 * exact start and finish of the queried window, so that repeated queries skip the system service.
 * Each queryBuckets call first runs purgeExpired, which drops entries older than a day, then scans
 * the cache, and only on a miss queries the platform and stores the result. Each list is guarded
 * by synchronizing on the list itself. The subscriber id used in the query is resolved once,
 * lazily, through SubscriberIdLoader.
 */
package managers;

import android.annotation.SuppressLint;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import billing.SubscriptionSource;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("HardwareIds")
public abstract class NetworkUsageCache extends NetworkUsageManager {
    public final NetworkStatsManager statsManager;
    /**
     * Kotlin's lazy caches whatever the first call returns, null included, so a subscriber id that
     * failed to load is not retried for the life of this object.
     */
    public final Lazy<String> subscriberId;
    /**
     * Holds one entry per successful, keyed query. Lock on this list before reading or changing
     * it.
     */
    public final List<CacheEntry<List<NetworkStats.Bucket>>> summaryCache;
    public final List<CacheEntry<NetworkStats.Bucket>> bucketCache;

    // Drops the entries that were queried more than a day ago.
    public final void purgeExpired() {
        // Expired entries are gathered first and removed with removeAll after the scan, because
        // removing from a list while iterating over it throws ConcurrentModificationException.
        List expiredSummaries = new ArrayList();
        List<CacheEntry<NetworkStats.Bucket>> expiredBuckets = new ArrayList();
        synchronized (summaryCache) {
            Iterator iterator = summaryCache.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    summaryCache.removeAll(expiredSummaries);
                    break;
                }
                CacheEntry item = (CacheEntry) iterator.next();
                long expiration = item.queryTime + 86400000L;
                // An entry expires once more than 86,400,000 ms (24 hours) have passed since its
                // query. For example, an entry queried at 1,000 ms is kept through 86,401,000 and
                // dropped at 86,401,001.
                if (System.currentTimeMillis() - expiration > 0) {
                    expiredSummaries.add(item);
                }
            }
        }
        synchronized (bucketCache) {
            for (CacheEntry<NetworkStats.Bucket> item : bucketCache) {
                long expiration = item.queryTime + 86400000L;
                if (System.currentTimeMillis() - expiration > 0) {
                    expiredBuckets.add(item);
                }
            }
            bucketCache.removeAll(expiredBuckets);
        }
    }

    public final List<NetworkStats.Bucket> queryBuckets(long start, long finish) {
        boolean matches;
        purgeExpired();
        synchronized (summaryCache) {
            Iterator<CacheEntry<List<NetworkStats.Bucket>>> iterator = summaryCache.iterator();
            CacheEntry<List<NetworkStats.Bucket>> cache = null;
            while (iterator.hasNext()) {
                CacheEntry<List<NetworkStats.Bucket>> entry = iterator.next();
                // A hit needs the current simId and exactly the same start and finish, so an
                // overlapping or shifted window counts as a miss.
                matches = Intrinsics.areEqual(entry.simId, simId)
                        && entry.startTime == start && entry.finishTime == finish;
                if (matches) {
                    cache = entry;
                    break;
                }
            }
            if (cache != null) {
                // The cached list itself is returned and is shared with the cache and with every
                // later caller of the same window, so callers must not modify it.
                return cache.buckets;
            }
        }
        List buckets = (List) new ArrayList();
        try {
            // Any exception from the query or the bucket reads makes the method return null, and
            // nothing is cached.
            NetworkStats result = statsManager.querySummary(ConnectivityManager.TYPE_MOBILE, subscriberId.getValue(), start, finish);
            while (result.hasNextBucket()) {
                // Each step needs a new Bucket because getNextBucket fills the object it is given,
                // and every filled one is kept in the list.
                NetworkStats.Bucket item = new NetworkStats.Bucket();
                if (result.getNextBucket(item)) {
                    buckets.add(item);
                }
            }
            result.close();
        } catch (Exception e) {
            return null;
        }
        // simId is read once so that the null test and the stored key agree. With no SIM id the
        // buckets are still returned but not cached, so the next call queries again.
        String simId = this.simId;
        if (simId != null) {
            synchronized (summaryCache) {
                summaryCache.add(new CacheEntry(
                        simId,
                        System.currentTimeMillis(),
                        start,
                        finish,
                        buckets));
            }
        }
        return buckets;
    }

    public NetworkUsageCache(NetworkStatsManager statsManager, TelephonyManager telephonyManager, SubscriptionSource subscriptionSource) {
        super(subscriptionSource);
        this.statsManager = statsManager;
        // Only the loader is created here; getSubscriberId runs on the first query.
        this.subscriberId = kotlin.LazyKt.lazy(new SubscriberIdLoader(telephonyManager));
        summaryCache = new ArrayList();
        bucketCache = new ArrayList();
    }

    /**
     * One cached query: the SIM id and window it was made for, the time it was made (queryTime,
     * which drives expiry), and its result.
     */
    public static final class CacheEntry<T> {
        public final String simId;
        public final long queryTime;
        public final long startTime;
        public final long finishTime;
        public final T buckets;

        public CacheEntry(String simId, long queryTime, long startTime, long finishTime, T buckets) {
            this.simId = simId;
            this.queryTime = queryTime;
            this.startTime = startTime;
            this.finishTime = finishTime;
            this.buckets = buckets;
        }

        @Override
        public boolean equals(Object other) {
            long time;
            if (this == other) return true;
            if (!(other instanceof CacheEntry)) return false;
            CacheEntry cacheEntry = (CacheEntry) other;
            if (!Intrinsics.areEqual(simId, cacheEntry.simId)) return false;
            time = queryTime;
            if (time != cacheEntry.queryTime) {
                return false;
            }
            time = startTime;
            if (time != cacheEntry.startTime) {
                return false;
            }
            time = finishTime;
            if (time != cacheEntry.finishTime) {
                return false;
            }
            return Intrinsics.areEqual(buckets, cacheEntry.buckets);
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual multiplier of 31 and folds each long into an int
            // by XOR of its high and low halves, so equal entries hash alike.
            int result = simId.hashCode();
            result = result * 31 + (int) (queryTime ^ (queryTime >>> 32));
            result = result * 31 + (int) (startTime ^ (startTime >>> 32));
            result = result * 31 + (int) (finishTime ^ (finishTime >>> 32));
            result = result * 31 + (buckets == null ? 0 : buckets.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "BucketCache(simId=" + simId + ", queryTime=" + queryTime + ", start=" + startTime
                    + ", finish=" + finishTime + ", buckets=" + buckets + ")";
        }
    }
}
