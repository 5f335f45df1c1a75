/*
 * Loads the per-app traffic shown on one usage page. fetchUsage turns a period index into a time
 * range, asks the usage manager for each app's bytes, and keeps the apps of trafficType. The
 * screen and its pages share these fields, and liveResult carries the total and the ranked,
 * coloured rows.
 */
package com.evsarel.paquetes.ui.usage

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.repository.AppRepository
import app.sims.SimManager
import app.ui.usage.AppUsageState
import app.ui.usage.fetchTrafficApps
import com.evsarel.paquetes.repositories.models.TrafficType
import helpers.DateCalendarUtils
import managers.IconManager
import managers.NetworkUsageManager

/**
 * Traffic of the apps of one traffic type (one page of the usage screen), or, for the screen
 * itself, the period and display chosen in its toolbar.
 */
class UsageViewModel(
    application: Application,
    val networkUsageManager: NetworkUsageManager,
    val simManager: SimManager,
    val repository: AppRepository,
    val dateCalendarUtils: DateCalendarUtils,
    val iconManager: IconManager
) : AndroidViewModel(application) {

    /** Traffic type of the page; null lists every app. */
    var trafficType: TrafficType? = null

    /** Index of the period for DateCalendarUtils.getTimePeriod: today, yesterday, week, month, year. */
    var days = 3

    var period = DateCalendarUtils.Period.DAY

    /** What the rows show: 0 total, 1 received, 2 sent (R.array.filter_usage). */
    @JvmField
    var usageOptions = 0

    /** Set by the screen's toolbar; each page reloads when it changes. */
    val changes = MutableLiveData<Unit>()

    /** Total bytes and the apps with traffic, largest first. */
    val liveResult = MutableLiveData<Pair<Long, List<AppUsageState>>>()

    val majorApps = mutableListOf<AppUsageState>()
    val minorApps = mutableListOf<AppUsageState>()

    suspend fun fetchUsage(days: Int, period: DateCalendarUtils.Period): Pair<Long, List<AppUsageState>> {
        // The days argument, not the field, picks the range.
        val range = dateCalendarUtils.getTimePeriod(days)
        val usages = networkUsageManager.getAppsUsage(range.first, range.second)
            .filter { it.rxBytes + it.txBytes > 0 }
        val apps = fetchTrafficApps(this, usages.map { it.uid })
            .filter { trafficType == null || it.trafficType == trafficType }
        val states = apps.mapNotNull { app ->
            app.plan = usages.firstOrNull { it.uid == app.uid } ?: return@mapNotNull null
            AppUsageState(app, 0)
        }.sortedByDescending { it.app.plan!!.let { usage -> usage.rxBytes + usage.txBytes } }
        // Colours cycle through COLORS by rank and are stored in the state's index. With eight
        // colours, the ninth app gets the first colour again.
        states.forEachIndexed { index, state -> state.index = COLORS[index % COLORS.size] }
        // The total covers only the kept apps. With apps of 300 and 100 bytes matching, and one of
        // 50 bytes of another type, it is 400.
        return states.sumOf { it.app.plan!!.let { usage -> usage.rxBytes + usage.txBytes } } to states
    }

    companion object {
        /** Colours of the pie slices, in order of traffic. */
        val COLORS = intArrayOf(
            Color.rgb(33, 150, 243), Color.rgb(76, 175, 80), Color.rgb(255, 152, 0), Color.rgb(233, 30, 99),
            Color.rgb(156, 39, 176), Color.rgb(0, 150, 136), Color.rgb(255, 87, 34), Color.rgb(63, 81, 181)
        )
    }
}
