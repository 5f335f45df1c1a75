/*
 * Runs in the background: it fetches the purchase history and, when an update is offered, posts a
 * notification with its version name.
 */
package com.evsarel.paquetes.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sims.SimResult
import com.evsarel.paquetes.R
import helpers.NotificationHelper
import managers.LicenseRepository
import managers.UpdateChecker

/**
 * Asks the licence server for the licence's state (stored by the repository) and tells the user
 * when it offers a newer version. Retried while the server cannot be reached.
 */
class UpdateApplicationStatusWorker(
    context: Context,
    params: WorkerParameters,
    private val updateChecker: UpdateChecker,
    private val licenseRepository: LicenseRepository
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // A failed fetch asks WorkManager to retry later, and the update check is skipped on that
        // run.
        if (licenseRepository.getPurchaseHistory() is SimResult.Failure) return Result.retry()
        // A null update info means there is nothing newer, so no notification is shown.
        updateChecker.getUpdateInfo()?.let {
            NotificationHelper(applicationContext).showUpdateNotification(
                applicationContext.getString(R.string.update_available), it.versionName
            )
        }
        return Result.success()
    }
}
