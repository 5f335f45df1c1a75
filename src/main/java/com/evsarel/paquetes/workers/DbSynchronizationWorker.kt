/*
 * Runs in the background: first it syncs the package database, then it passes every installed
 * package to the icon cache at 48 dp. It reports success once both calls have returned.
 */
package com.evsarel.paquetes.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.traffic.PackageMonitor
import managers.IconManager

/** Brings the apps table and the icon cache in step with the installed packages. */
class DbSynchronizationWorker(
    context: Context,
    params: WorkerParameters,
    private val packageMonitor: PackageMonitor,
    private val iconManager: IconManager
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        packageMonitor.synchronizeDatabase()
        // Flags 0 lists the packages without extra detail.
        iconManager.synchronizeIcons(applicationContext.packageManager.getInstalledPackages(0), ICON_SIZE_DP)
        return Result.success()
    }

    companion object {
        const val ICON_SIZE_DP = 48
    }
}
