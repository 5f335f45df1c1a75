/*
 * Registers a fake network stats binder service with Robolectric's service manager, built from
 * Java dynamic proxies. The service opens a session only when usage was given, and that session
 * returns a summary holding one entry per uid. Every other method of either proxy returns null,
 * except asBinder, which returns a new Binder.
 */
package managers

import android.content.Context
import android.net.NetworkStats
import android.os.Binder
import android.os.IInterface
import java.lang.reflect.Proxy
import org.robolectric.shadows.ShadowServiceManager

/**
 * The device has a network stats service (the usage manager needs one). It answers nothing, or,
 * given [usage] (uid to received and sent bytes), reports that traffic per app for any period.
 */
fun networkStatsService(vararg usage: Triple<Int, Long, Long>) {
    val summary = NetworkStats(0L, usage.size)
    // Each triple becomes a row on the rmnet0 interface, with set and tag 0 and one packet each
    // way.
    usage.forEach { (uid, rx, tx) -> summary.insertEntry("rmnet0", uid, 0, 0, rx, 1, tx, 1, 0) }
    // The interface is loaded by name, since it is not part of the public SDK.
    val session = Class.forName("android.net.INetworkStatsSession")
    val sessionAnswers = Proxy.newProxyInstance(session.classLoader, arrayOf(session)) { _, method, _ ->
        when (method.name) {
            "asBinder" -> Binder()
            "getSummaryForAllUid" -> summary
            else -> null
        }
    }
    @Suppress("UNCHECKED_CAST")
    val service = Class.forName("android.net.INetworkStatsService") as Class<out IInterface>
    val answers = Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, _ ->
        when {
            method.name == "asBinder" -> Binder()
            // With no usage the service returns no session, so callers get no traffic to read.
            method.name == "openSessionForUsageStats" && usage.isNotEmpty() -> sessionAnswers
            else -> null
        }
    } as IInterface
    // Ties the proxy to NETWORK_STATS_SERVICE so that getSystemService finds it.
    ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, service, answers)
}
