/*
 * Broadcast receiver that turns package added, replaced and fully removed broadcasts into
 * PackageMonitor.synchronizePackage calls run on Dispatchers.Default.
 */
package com.evsarel.paquetes.receivers

import android.content.Context
import android.content.Intent
import android.os.Build
import app.receivers.BaseReceiver
import app.traffic.PackageMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PackageMonitorReceiver : BaseReceiver(), CoroutineScope {
    lateinit var packageMonitor: PackageMonitor

    override val coroutineContext: CoroutineContext get() = Dispatchers.Default

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Broadcasts are acted on only at or below Android N.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            // The package name is the scheme-specific part of the package URI, and a broadcast
            // without data is ignored.
            val packageName = intent.data?.encodedSchemeSpecificPart ?: return
            // 1 = added, 2 = replaced, 3 = fully removed, 4 = any other action
            val eventType = when (intent.action) {
                Intent.ACTION_PACKAGE_FULLY_REMOVED -> 3
                Intent.ACTION_PACKAGE_ADDED -> 1
                Intent.ACTION_PACKAGE_REPLACED -> 2
                else -> 4
            }
            // launch returns at once, so onReceive finishes before synchronization does.
            launch { packageMonitor.synchronizePackage(packageName, eventType) }
        }
    }
}
