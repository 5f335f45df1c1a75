/*
 * Runs as a background job that prunes the event repository's logs once its log store holds more
 * than 10,000 entries.
 */
package com.evsarel.paquetes.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.log.EventRepository
import app.log.loadAll

class DropLogsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val repository = EventRepository.getInstance()
        if (repository.logStore.loadAll().size > 10_000) {
            repository.pruneLogs()
        }
        // Success is reported whether or not pruning ran.
        return Result.success()
    }
}
