/*
 * Covers two resume-screen view models against a real Room database. The first test stores four
 * bags for one SIM and pushes them through the UserDataCollector. It checks that only active bags
 * reach the result with their totals, and that averages follow. The second test stores usage rows
 * and checks the hourly series that the usage view model builds.
 */
package app.resume

import android.Manifest
import app.common.model.DataSize
import app.di.AppComponent
import app.purchase.Sim
import app.purchase.UsageGeneral
import app.purchase.UserPackage
import app.repository.SimRepository
import app.repository.TrafficRepository
import app.repository.UsageGeneralRepository
import app.repository.UserDataBytesRepository
import app.sims.SimManager
import com.evsarel.paquetes.repositories.models.BytesBag.BagType
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.ui.resume.ResumeViewModel
import com.evsarel.paquetes.ui.resume.UsageGeneralViewModel
import helpers.SimInfoHelper
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.apache.commons.lang3.time.DateUtils
import managers.NetworkUsageManagerLegacy
import managers.StatisticsManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResumeSummaryTest : DatabaseTest() {

    /**
     * Builds a bag of sim1; sizes are in bytes, and start and expiry are epoch milliseconds.
     */
    private fun bag(type: BagType, initial: Long, remaining: Long, start: Long, expiry: Long) =
        UserPackage("sim1", type, initial, remaining, start, expiry)

    @Test
    fun summaryCountsTheActiveBagsOfTheSim() {
        val mb = 1024L * 1024L
        val now = System.currentTimeMillis()
        val day = TimeUnit.DAYS.toMillis(1)
        // The phone-state permission is granted before the SIM manager and the statistics are
        // built on it.
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val repository = UserDataBytesRepository(db.getUserDataBytesDao(), db.getSimDao())
        val simManager = SimManager(context, SimInfoHelper(context), SimRepository(db.getSimDao(), db.getDataPackageDao()))
        val statistics = StatisticsManager(context, NetworkUsageManagerLegacy(TrafficRepository(db.getTrafficDao()), simManager), repository, simManager)
        val viewModel = ResumeViewModel(context, simManager, repository, null, statistics, null)
        runWithMainLooper {
            db.getSimDao().insert(Sim("sim1", 0L, "3G"))
            // Reading the SIM's bags first stores an empty one of each type
            repository.getUserPackages("sim1")
            repository.updateAll(listOf(
                bag(BagType.International, 1000 * mb, 250 * mb, now - 2 * day, now + 5 * day),
                bag(BagType.National, 500 * mb, 500 * mb, now - day, now + 5 * day),
                // Expired and never started bags are not counted
                bag(BagType.PromoBonus, 300 * mb, 100 * mb, now - 40 * day, now - day),
                bag(BagType.DailyBag, 200 * mb, 0L, 0L, 0L)))
            // The collector takes the freshly read bags and publishes them, with their summary, to
            // resultLiveData. That value is read once this block and its last looper pass are
            // done.
            UserDataBytesCoroutine.UserDataCollector(viewModel).emit(repository.getUserPackages("sim1"))
            // A SIM that already has a row of each bag type gets its Sim attached too
            assertEquals(BagType.values().size, repository.flowBySimId("sim1").first().count { it.sim?.simId == "sim1" })
        }
        val (bags, summary) = viewModel.resultLiveData.value!!
        assertEquals(setOf(BagType.International, BagType.National), bags.map { it.type }.toSet())
        // Only International and National count: 250 + 500 = 750 MB remain of 1000 + 500 = 1500
        // MB, giving 50 and 750 MB. The used amount, 1500 − 750, is also 750 MB.
        assertEquals(50, summary.first)
        assertEquals(DataSize(750 * mb).convert(null), summary.second)
        assertEquals(DataSize(750 * mb).convert(null), summary.third)
        // The averages follow from the same bags, computed by the statistics
        runWithMainLooper { withTimeout(5000) { while (viewModel.averagesLiveData.value == null) delay(5) } }
        assertNotNull(viewModel.averagesLiveData.value)
    }

    @Test
    fun usageChartEndsWithTheLatestHour() {
        // The cast needs the running application to be DatwallApplication, whose component
        // supplies the date and calendar helper.
        val component = (context as DatwallApplication).generatedComponent() as AppComponent
        val model = UsageGeneralViewModel(UsageGeneralRepository(db.getUsageDao()), AppComponent.dateCalendarUtilsOf(component),
            UserDataBytesRepository(db.getUserDataBytesDao(), db.getSimDao()))
        val minute = 60_000L
        // The start is two hours before the current hour began, so the three rows fall in two
        // whole past hours.
        val start = DateUtils.truncate(Date(), Calendar.HOUR_OF_DAY).time - 120 * minute
        runWithMainLooper {
            db.getUsageDao().insertUsage(listOf(UsageGeneral(start + 10 * minute, BagType.National, 100L, "sim1"),
                UsageGeneral(start + 20 * minute, BagType.National, 50L, "sim1"),
                UsageGeneral(start + 65 * minute, BagType.National, 30L, "sim1")))
        }
        // Rows at 10 and 20 minutes share the first hour (100 + 50 = 150), and the row at 65
        // minutes gives the second hour its 30.
        model.load(context, "sim1", BagType.National)
        runWithMainLooper { withTimeout(5000) { while (model.itemsFlow.value == null) delay(5) } }
        // one entry an hour, then the closing one at zero
        assertEquals(listOf(150L, 30L, 0L), model.itemsFlow.value!!.first.map { it.bytes })
    }
}
