/*
 * Runs in the background: for each SIM it merges past traffic rows, leaving today's rows
 * untouched, then records when it last ran. Rows are grouped by app, network and the day their
 * interval started. Only groups of two or more are rewritten, as one row with summed bytes that
 * spans the earliest start to the latest end.
 */
package com.evsarel.paquetes.workers

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.common.model.AppUsage
import app.dao.SimDao
import app.dao.TrafficDao
import helpers.DateCalendarUtils
import java.util.Date

/**
 * Compacts the traffic table: the rows of one app, SIM and network recorded on the same day
 * before today become one row with their sums.
 */
class TrafficDbOptimizer(
    context: Context,
    params: WorkerParameters,
    private val simDao: SimDao,
    private val trafficDao: TrafficDao,
    private val preferences: DataStore<Preferences>,
    private val dateCalendarUtils: DateCalendarUtils
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // The start of today; a row counts as past only if it ended before this instant.
        val todayStart = dateCalendarUtils.getTimePeriod(0).first
        for (sim in simDao.findAll()) {
            trafficDao.getTrafficBySim(sim.simId)
                .filter { it.endTime < todayStart }
                .groupBy { Triple(it.uid, it.network, DateCalendarUtils.startOfDay(Date(it.startTime)).time) }
                .values.filter { it.size > 1 }
                .forEach { rows ->
                    val total = AppUsage(rows[0].uid, rows.sumOf { it.rxBytes }, rows.sumOf { it.txBytes }, sim.simId)
                    total.network = rows[0].network
                    total.startTime = rows.minOf { it.startTime }
                    total.endTime = rows.maxOf { it.endTime }
                    // The originals are deleted before the merged row is inserted; for example,
                    // rows of 10 and 30 received bytes become one row of 40.
                    trafficDao.deleteTraffic(rows)
                    trafficDao.insertTraffic(total)
                }
        }
        // Written only after every SIM has been processed, so a run that throws part way keeps the
        // previous time.
        preferences.edit { it[LAST_OPTIMIZATION] = System.currentTimeMillis() }
        return Result.success()
    }

    companion object {
        val LAST_OPTIMIZATION = longPreferencesKey("traffic_optimized_at")
    }
}
