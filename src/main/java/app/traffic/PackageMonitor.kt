/*
 * Keeps the app table held by AppRepository in step with the packages installed on the device.
 * synchronizeDatabase asks PackageManager for every package changed since the last sequence number
 * it saw, then inserts, refreshes or deletes the matching rows. synchronizePackage does the same
 * for a single package when the caller already knows what kind of change happened. Both read
 * PackageInfo with flags 0 and write through the same repository calls.
 */
package app.traffic

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.purchase.App
import app.repository.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.EnumUnboxingUtility

class PackageMonitor(val context: Context, val appRepository: AppRepository) {
    
    private val packageManager = context.packageManager
    
    suspend fun synchronizeDatabase() {
        // getChangedPackages returns null when nothing changed since lastSequenceNumber, so the
        // method returns without storing a new number.
        val changedPkgs = packageManager.getChangedPackages(lastSequenceNumber) ?: return
        lastSequenceNumber = changedPkgs.sequenceNumber
        for (packageName in changedPkgs.packageNames) {
            var dbApp = appRepository.getApp(packageName)
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                // From API 28 the full long version code is read; older devices only expose the
                // int versionCode.
                val packageVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    packageInfo.longVersionCode
                else
                    packageInfo.versionCode.toLong()
                
                if (dbApp != null) {
                    // Basic info is rewritten only when the installed version differs from the
                    // stored one, e.g. stored 5 and installed 6.
                    if (dbApp.versionCode != packageVersion) {
                        appRepository.applyBasicInfo(dbApp, packageInfo)
                        appRepository.updateApp(dbApp)
                    }
                } else {
                    val newApp = App()
                    // The new entry is removed again if the package disappears meanwhile
                    dbApp = newApp
                    appRepository.applyFullInfo(newApp, packageInfo)
                    appRepository.insertApp(newApp)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                if (dbApp != null) {
                    withContext(Dispatchers.IO) {
                        appRepository.delete(dbApp)
                    }
                }
            }
        }
    }
    
    suspend fun synchronizePackage(packageName: String, updateType: Int) {
        // updateType holds an unboxed enum value: 0 added, 1 changed, 2 removed
        when (EnumUnboxingUtility.ordinal(updateType)) {
            // Inserts without checking for an existing row, and a missing package makes
            // getPackageInfo throw to the caller.
            0 -> {
                val newApp = App()
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                appRepository.applyFullInfo(newApp, packageInfo)
                appRepository.insertApp(newApp)
            }
            1 -> {
                val dbApp = appRepository.getApp(packageName)
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                if (dbApp == null) {
                    val newApp = App()
                    appRepository.applyFullInfo(newApp, packageInfo)
                    appRepository.insertApp(newApp)
                } else {
                    appRepository.applyBasicInfo(dbApp, packageInfo)
                    appRepository.updateApp(dbApp)
                }
            }
            2 -> {
                // A package with no stored row needs no deletion.
                val dbApp = appRepository.getApp(packageName) ?: return
                withContext(Dispatchers.IO) {
                    appRepository.delete(dbApp)
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every PackageMonitor instance and kept only in memory, so it starts again at 0
         * in each new process.
         */
        private var lastSequenceNumber = 0
    }
}
