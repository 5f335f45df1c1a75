/*
 * Holds the update on offer and drives its download. checkUpdate must have found an update first;
 * otherwise startDownload returns without doing anything. installer and downloadManager both refer
 * to the same UpdateChecker. Only one download watch runs at a time, and downloadId keeps the id
 * of the latest download.
 */
package com.evsarel.paquetes.ui.update

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.model.UpdateInfo
import billing.DownloadCallbacks
import kotlinx.coroutines.Job
import managers.LicenseRepository
import managers.UpdateChecker

/**
 * State of the update sheet: the offered version, and the download it starts and watches.
 */
class UpdateViewModel(
    application: Application,
    updateChecker: UpdateChecker,
    val licenseRepository: LicenseRepository
) : AndroidViewModel(application) {
    enum class Server { APKLIS_SERVER, DATWALL_SERVER }

    @JvmField
    val installer: UpdateChecker = updateChecker

    @JvmField
    val downloadManager: UpdateChecker = updateChecker

    @JvmField
    var updateInfo: UpdateInfo? = null

    @JvmField
    var connectionJob: Job? = null

    @JvmField
    var downloadId: Long = 0

    /** Reads the offered version; false when there is none newer. */
    suspend fun checkUpdate(): Boolean {
        updateInfo = downloadManager.getUpdateInfo()
        return updateInfo != null
    }

    /** Downloads the offered version from the chosen server and reports to the listener. */
    fun startDownload(server: Server, listener: DownloadCallbacks.DownloadListener) {
        val info = updateInfo ?: return
        // APKLIS_SERVER takes apklisUrl; any other server takes serverUrl.
        val url = if (server == Server.APKLIS_SERVER) info.apklisUrl else info.serverUrl
        downloadId = downloadManager.startDownload(url, "Actualización " + info.versionName)
        // The previous watch is cancelled before the new one starts, so an older download stops
        // reporting to any listener.
        connectionJob?.cancel(null)
        connectionJob = downloadManager.observeDownload(downloadId, listener)
    }

    /** Cancels the running download; the watch then reports it cancelled. */
    fun cancelDownload() = downloadManager.cancelDownload()

    fun isInstallAllowed(): Boolean = installer.install()
}
