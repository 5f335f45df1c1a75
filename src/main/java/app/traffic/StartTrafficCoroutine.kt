package app.traffic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.collect

internal suspend fun TrafficRegistration.startTrafficCollection() {
    monitor.traffic.collect {
        val ts = System.currentTimeMillis()
        // test interval since last timestamp
        if (lastTs >= (ts-15000L)) {
            // accumulate until 15 seconds have passed since the last save
            pendingRx += it.first
            pendingTx += it.second
            return@collect
        } else {
            // keep the window start within the last 48 hours
            if ((System.currentTimeMillis()-windowStart) > 172800000L) {
                // move the window start to 12 hours ago
                windowStart = System.currentTimeMillis() - 43200000L
                // clear entries
                entries.clear()
            }
            // Captured before lastTs moves to ts, so the saved timestamp is the start of the
            // interval being flushed.
            val last = lastTs
            lastTs = ts

            // This emission belongs to the interval being flushed.
            pendingRx += it.first
            pendingTx += it.second
            saveTraffic(pendingRx, pendingTx, ts)
            saveLastTimestamp(last)
            // Reset only after saving, so the next 15-second window starts from zero.
            pendingRx = 0
            pendingTx = 0
        }
    }
}

/** Follows the apps and records their traffic, for as long as the registration's job lives. */
class StartTrafficCoroutine(
    private val registration: TrafficRegistration
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = coroutineScope {
        launch { registration.registerTrafficCoroutine() }
        launch { registration.startTrafficCollection() }
        Unit
    }
}
