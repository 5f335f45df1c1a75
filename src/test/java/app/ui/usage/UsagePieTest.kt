/*
 * Two tests of the usage screen. The first builds a UsageViewModel by hand over the test
 * database's DAOs and calls fillPieChart directly with five apps totalling 100,000 bytes, then
 * checks how the apps split into major and minor lists and which slices the chart receives. The
 * second starts MainActivity, opens the usage section from the navigation menu and polls the first
 * row of the app list while the traffic filter changes. One app's received and sent bytes come
 * from networkStatsService, matched to a stored app by uid.
 */
package app.ui.usage

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.common.model.AppUsage
import app.purchase.App
import app.repository.AppRepository
import app.repository.PurchasedPackageRepository
import app.repository.SimRepository
import app.repository.TrafficRepository
import app.resume.DatabaseTest
import app.resume.layOut
import app.resume.runWithMainLooper
import app.sims.SimManager
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.R
import com.evsarel.paquetes.grantRequiredPermissions
import com.evsarel.paquetes.repositories.models.TrafficType
import com.evsarel.paquetes.ui.MainActivity
import com.evsarel.paquetes.ui.usage.UsageViewModel
import com.evsarel.paquetes.waitUntil
import com.google.android.material.navigation.NavigationView
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.Gson
import helpers.DateCalendarUtils
import helpers.SimInfoHelper
import helpers.SmsInboxReaderHelper
import managers.HistoryRepository
import managers.IconManager
import managers.NetworkUsageManagerLegacy
import managers.networkStatsService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UsagePieTest : DatabaseTest() {

    /**
     * The byte count goes into the second field of the plan's AppUsage, and every state starts
     * with Color.BLUE.
     */
    private fun state(name: String, bytes: Long) = AppUsageState(App().apply {
        this.name = name
        plan = AppUsage(0, bytes, 0, "sim1")
    }, Color.BLUE)

    @Test
    fun appsOverOnePercentGetTheirSliceAndTheRestShareOne() {
        // Repositories are built in the order their constructors need them: SimManager first,
        // because the history repository, the traffic manager and the date utilities all take it.
        val simManager = SimManager(context, SimInfoHelper(context), SimRepository(db.getSimDao(), db.getDataPackageDao()))
        val history = HistoryRepository(context, PurchasedPackageRepository(db.getPurchasedPackageDao(), db.getDataPackageDao(), db.getSimDao()),
            SmsInboxReaderHelper(context), SimInfoHelper(context), simManager)
        val viewModel = UsageViewModel(context, NetworkUsageManagerLegacy(TrafficRepository(db.getTrafficDao()), simManager), simManager,
            AppRepository(context, Gson(), db.getAppDao()), DateCalendarUtils(history, simManager), IconManager(context))
        // Against the 100,000 total passed below these are 60%, 30%, 9%, 0.6% and 0.4%, so d and e
        // fall under one percent and go to the minor list.
        val apps = listOf(state("a", 60_000), state("b", 30_000), state("c", 9_000), state("d", 600), state("e", 400))
        val chart = PieChart(context, null)
        runWithMainLooper { fillPieChart(viewModel, 100_000, apps, chart) }

        assertEquals(listOf("a", "b", "c"), viewModel.majorApps.map { it.app.name })
        assertEquals(listOf("d", "e"), viewModel.minorApps.map { it.app.name })
        val slices = chart.data.dataSet.entries
        // The minor apps become a single slice labelled "Otras" after the major apps, which keep
        // their input order.
        assertEquals(listOf("a", "b", "c", "Otras"), slices.map { it.label })
        // The other apps' slice is their sum
        assertEquals(1_000f, slices.last().y)
        // fillPieChart replaces the Color.BLUE the minor apps were built with by Color.GRAY.
        assertEquals(Color.GRAY, viewModel.minorApps[0].index)
    }

    @Test
    fun filterShowsTheReceivedOrSentBytesOfEachApp() {
        grantRequiredPermissions(context as DatwallApplication)
        // uid 10123 reports 50 MiB received and 10 MiB sent; the app inserted below has the same
        // uid, so the stats attach to its row.
        networkStatsService(Triple(10123, 50L * 1048576, 10L * 1048576))
        runWithMainLooper { db.getAppDao().insert(App("org.example.mail", 10123, "Mail", 1L, true, false, false, false, false,
            false, false, TrafficType.International, null, null, null)) }
        // The database row must exist before the activity starts, because the usage list is built
        // from the stored apps.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.navigation)!!.menu.performIdentifierAction(R.id.section_usage, 0)
        // the bytes the app's row shows, once it shows [bytes]
        fun rowShows(bytes: String) = waitUntil {
            // The list is looked up again on every poll, since the usage fragment and its child
            // fragments appear only after the main looper has run; only the resumed
            // UsageTypeFragment counts, because more than one instance may exist.
            val list = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.childFragmentManager.fragments
                .filterIsInstance<UsageTypeFragment>().firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.recycler_apps)
            // The RecyclerView is measured and laid out by hand, so it has child rows to read.
            list?.let { layOut(it) }
            list?.getChildAt(0)?.findViewById<TextView>(R.id.usage_app_bytes)?.text?.toString() == bytes
        }
        // With the default filter the row shows 60.0 MB, the sum of the 50 MiB received and the 10
        // MiB sent.
        rowShows("60.0 MB")
        // "Descarga": what the app received
        main.findViewById<View>(R.id.btn_filter_usage)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        rowShows("50.0 MB")
    }
}
