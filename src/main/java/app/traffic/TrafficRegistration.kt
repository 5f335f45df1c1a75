/*
 * Takes one traffic sample, stores it as a device-wide row for the data SIM and charges it to that
 * SIM's bags. Each row runs from lastSaved, which only saveLastTimestamp moves, to the sample's
 * time. The total is split by traffic type in proportion to each type's share of the per-app usage
 * since windowStart.
 */
package app.traffic

import android.content.Context
import app.common.model.AppUsage
import app.purchase.App
import app.repository.AppRepository
import app.repository.TrafficRepository
import app.sims.SimManager
import com.evsarel.paquetes.repositories.models.TrafficType
import helpers.NetworkTypeHelper
import helpers.SimInfoHelper.SimSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import managers.NetworkUsageManager
import managers.UserDataBytesManager

/**
 * Records the mobile traffic of the SIM in use: every 15 seconds the traffic seen by [monitor] is
 * stored (table traffic, the device total under uid Int.MIN_VALUE) and charged to the SIM's bags,
 * split by the apps' traffic types in the window's per-app usage.
 */
class TrafficRegistration(
    val context: Context,
    val usageManager: NetworkUsageManager,
    val repository: AppRepository,
    val dataBytes: UserDataBytesManager,
    val networkType: NetworkTypeHelper,
    val simManager: SimManager,
    val trafficRepository: TrafficRepository,
    val monitor: TrafficTracker
) : CoroutineScope {
    /**
     * With SupervisorJob, one failing child coroutine does not cancel the others or the scope.
     */
    override val coroutineContext = Dispatchers.IO + SupervisorJob()

    /** The installed apps, with the virtual entries for removed apps and tethering. */
    var apps: List<App> = emptyList()
    var lastTs = 0L
    var pendingRx = 0L
    var pendingTx = 0L
    var windowStart = System.currentTimeMillis()
    /** The traffic stored since [windowStart]. */
    val entries = mutableListOf<AppUsage>()
    var registered = false
    var canRegister = true
    var job: Job? = null
    private var lastSaved = System.currentTimeMillis()

    suspend fun saveTraffic(rx: Long, tx: Long, ts: Long) {
        val total = rx + tx
        // Empty samples are dropped, and so are samples taken when no data SIM is found.
        if (total <= 0) return
        val sim = simManager.getDefaultSimBoth(SimSlot.DATA) ?: return
        val usage = AppUsage(Int.MIN_VALUE, rx, tx, sim.simId).apply { startTime = lastSaved; endTime = ts }
        trafficRepository.trafficDao.insertTraffic(usage)
        entries.add(usage)

        // The split uses per-app usage over the whole window since windowStart, not just this
        // sample's interval.
        val perApp = usageManager.getAppsUsage(windowStart, ts)
        val all = perApp.sumOf { it.rxBytes + it.txBytes }
        // Example: total 1000, all 4000 and Free apps at 1000 give 1000*1000/4000 = 250; integer
        // division rounds down, and all at 0 gives 0 for every type.
        fun share(type: TrafficType): Long = if (all <= 0) 0 else total * perApp
            .filter { u -> apps.any { it.uid == u.uid && it.trafficType == type } }
            .sumOf { it.rxBytes + it.txBytes } / all
        val free = share(TrafficType.Free)
        val national = share(TrafficType.National)
        val messaging = share(TrafficType.Messaging)
        // Any failure reading the network type counts as not LTE.
        val isLte = try {
            networkType.getNetworkType() == NETWORK_LTE
        } catch (e: Exception) {
            false
        }
        // The amount left after the free, national and messaging shares goes first; the free share
        // is passed nowhere.
        dataBytes.registerTraffic(total - free - national - messaging, 0, national, messaging, isLte)
    }

    fun saveLastTimestamp(ts: Long) {
        lastSaved = ts
    }

    companion object {
        /** NetworkTypeHelper's class of LTE networks. */
        const val NETWORK_LTE = 2
    }
}
