/*
 * A cold flow: each collector runs its own loop with its own baseline, reading the mobile byte
 * counters every INTERVAL_MS until it is cancelled at delay.
 */
package app.traffic

import android.net.TrafficStats
import android.os.Build
import app.repository.AppRepository
import dagger.Lazy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The device's mobile traffic: each second, the bytes received and sent over the mobile network
 * since the second before (nothing is emitted while the data goes elsewhere).
 */
class TrafficTracker(
    private val packageMonitor: Lazy<PackageMonitor>,
    private val networkInfo: NetworkInfoHelper,
    val repository: AppRepository
) {
    val traffic: Flow<Pair<Long, Long>> = flow {
        // The apps table is brought up to date before their traffic is counted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) packageMonitor.get().synchronizeDatabase()
        // The baseline is read before the loop, so the first emission covers only the first
        // interval.
        var rx = TrafficStats.getMobileRxBytes()
        var tx = TrafficStats.getMobileTxBytes()
        while (true) {
            delay(INTERVAL_MS)
            val newRx = TrafficStats.getMobileRxBytes()
            val newTx = TrafficStats.getMobileTxBytes()
            // Skipped when data is off mobile, when either counter went down, or when nothing
            // changed; counters stuck at TrafficStats.UNSUPPORTED never emit. Example: rx 1000 to
            // 1500 with tx steady at 200 emits (500, 0).
            if (networkInfo.isMobileConnected() && newRx >= rx && newTx >= tx && newRx + newTx > rx + tx) {
                emit((newRx - rx) to (newTx - tx))
            }
            // The baseline moves even for skipped samples, so bytes counted over other networks or
            // before a drop are never charged later.
            rx = newRx
            tx = newTx
        }
    }

    companion object {
        const val INTERVAL_MS = 1000L
    }
}
