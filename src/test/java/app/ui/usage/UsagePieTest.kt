package app.ui.usage

import android.graphics.Color
import app.common.model.AppUsage
import app.purchase.App
import app.repository.AppRepository
import app.repository.PurchasedPackageRepository
import app.repository.SimRepository
import app.repository.TrafficRepository
import app.resume.DatabaseTest
import app.resume.runWithMainLooper
import app.sims.SimManager
import com.evsarel.paquetes.ui.usage.UsageViewModel
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.Gson
import helpers.DateCalendarUtils
import helpers.SimInfoHelper
import helpers.SmsInboxReaderHelper
import managers.HistoryRepository
import managers.IconManager
import managers.NetworkUsageManagerLegacy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UsagePieTest : DatabaseTest() {

    private fun state(name: String, bytes: Long) = AppUsageState(App().apply {
        this.name = name
        plan = AppUsage(0, bytes, 0, "sim1")
    }, Color.BLUE)

    @Test
    fun appsOverOnePercentGetTheirSliceAndTheRestShareOne() {
        val simManager = SimManager(context, SimInfoHelper(context), SimRepository(db.getSimDao(), db.getDataPackageDao()))
        val history = HistoryRepository(context, PurchasedPackageRepository(db.getPurchasedPackageDao(), db.getDataPackageDao(), db.getSimDao()),
            SmsInboxReaderHelper(context), SimInfoHelper(context), simManager)
        val viewModel = UsageViewModel(context, NetworkUsageManagerLegacy(TrafficRepository(db.getTrafficDao()), simManager), simManager,
            AppRepository(context, Gson(), db.getAppDao()), DateCalendarUtils(history, simManager), IconManager(context))
        val apps = listOf(state("a", 60_000), state("b", 30_000), state("c", 9_000), state("d", 600), state("e", 400))
        val chart = PieChart(context, null)
        runWithMainLooper { fillPieChart(viewModel, 100_000, apps, chart) }

        assertEquals(listOf("a", "b", "c"), viewModel.majorApps.map { it.app.name })
        assertEquals(listOf("d", "e"), viewModel.minorApps.map { it.app.name })
        val slices = chart.data.dataSet.entries
        assertEquals(listOf("a", "b", "c", "Otras"), slices.map { it.label })
        // The other apps' slice is their sum
        assertEquals(1_000f, slices.last().y)
        assertEquals(Color.GRAY, viewModel.minorApps[0].index)
    }
}
