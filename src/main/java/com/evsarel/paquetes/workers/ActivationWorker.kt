/*
 * Parses the saved token JSON from the internal data store into an identifier, marks it active and
 * sends it through the API client as a WorkManager job, turning the reply into a work result.
 */
package com.evsarel.paquetes.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.ApiClient
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import app.json.JsonReaders
import app.log.AppLogger
import app.model.IdentifierInfo
import app.sims.SimResult
import com.google.gson.Gson
import kotlinx.coroutines.flow.firstOrNull

class ActivationWorker(
    context: Context,
    params: WorkerParameters,
    private val gson: Gson,
    private val client: ApiClient
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result =
        try {
            val preferences = applicationContext.getInternalDataStore().data.firstOrNull()
            // Returns failure directly from doWork when there are no preferences or no token, so
            // this case bypasses the logging below.
            val tokenInfo = preferences?.get(PreferenceKeys.TOKEN_KEY) ?: return Result.failure()
            val identifier: IdentifierInfo = gson.fromJson(JsonReaders.toJsonReader(tokenInfo), IdentifierInfo::class.java)
            identifier.active = true
            // An API failure asks WorkManager to retry later; only a success ends the job.
            when (val response = client.activate(identifier)) {
                is SimResult.Failure -> Result.retry()
                is SimResult.Success -> Result.success()
            }
        } catch (error: Exception) {
            Result.failure()
        }.also {
            AppLogger.log("Activation Worker", it.toString())
        }
}
