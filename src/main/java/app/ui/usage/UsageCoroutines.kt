/*
 * Wraps three background jobs as suspend lambdas that can be passed to launch. Two of them only
 * forward their fields to fillPieChart and updateApps. UsageLoader queries one app's traffic by
 * day and posts it to the details view model.
 */
package app.ui.usage

import com.evsarel.paquetes.ui.usage.UsageAppDetailsViewModel
import com.evsarel.paquetes.ui.usage.UsageViewModel
import com.github.mikephil.charting.charts.PieChart
import helpers.DateCalendarUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** fillPieChart as a coroutine body for launch. */
class PieChartFillCoroutine(
    private val viewModel: UsageViewModel,
    private val total: Long,
    private val apps: List<AppUsageState>,
    private val chart: PieChart,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fillPieChart(viewModel, total, apps, chart)
}

/** updateApps as a coroutine body for launch. */
class UsageAppsUpdateCoroutine(
    private val adapter: UsageAppsListAdapter,
    private val apps: List<AppUsageState>,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateApps(adapter, apps)
}

/** Loads one app's traffic of the current month, day by day, for its details sheet. */
class UsageLoader(private val viewModel: UsageAppDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // range.first and range.second bound the query below.
        val range = viewModel.dateCalendarUtils.getTimePeriod(3)
        val period = DateCalendarUtils.Period.DAY
        val usages = viewModel.networkUsageManager.getAppUsageByLapsusTime(viewModel.uid, range.first, range.second, period)
        // postValue can be called from a background thread. The Pair puts the usages first and the
        // period second, the same shape AppsAdapter reads.
        viewModel.resultLiveData.postValue(Pair(usages, period))
    }
}
