/*
 * Runs in the background: it reads the installed SIMs once through SimManager and reports success.
 */
package com.evsarel.paquetes.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sims.SimManager
import kotlinx.coroutines.flow.first

/** Detects the SIMs in the device and stores them, with their default data and voice slots. */
class SynchronizationWorker(
    context: Context,
    params: WorkerParameters,
    private val simManager: SimManager
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // first() waits for the first emission and then stops collecting, so the job ends after
        // one reading.
        simManager.flowInstalledSims(false).first()
        return Result.success()
    }
}
