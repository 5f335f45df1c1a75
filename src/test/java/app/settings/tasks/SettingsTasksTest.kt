/*
 * Runs two settings tasks against a real Room database. The first test fakes two active
 * subscriptions and lets SimsSaveChangesTask store data on one SIM and calls on the other. It then
 * reads both defaults back through the SIM manager. The second test stores three purchases for one
 * SIM and checks which one ClearHistoryTask leaves.
 */
package app.settings.tasks

import android.Manifest
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import app.purchase.PurchasedPackage
import app.repository.PurchasedPackageRepository
import app.repository.SimRepository
import app.resume.DatabaseTest
import app.resume.runWithMainLooper
import app.sims.SimManager
import billing.OperatorSource
import com.evsarel.paquetes.data.DataPackages
import com.evsarel.paquetes.data.DataPackages.DataPackageKey
import com.evsarel.paquetes.ui.settings.SettingsViewModel
import com.evsarel.paquetes.ui.settings.SimsConfigurationViewModel
import helpers.SimInfoHelper
import helpers.SimInfoHelper.SimSlot
import kotlinx.coroutines.flow.first
import managers.PermissionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager

@RunWith(RobolectricTestRunner::class)
class SettingsTasksTest : DatabaseTest() {

    @Test
    fun simDefaultsAreSavedAndReadBack() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Subscription ids 1 and 2 sit in slots 0 and 1, and the SIM ids read back are these ids
        // as text.
        val infos: List<SubscriptionInfo> = listOf(1, 2).map {
            ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(it).setSimSlotIndex(it - 1).setDisplayName("Sim $it").buildSubscriptionInfo()
        }
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(infos)
        val simManager = SimManager(context, SimInfoHelper(context), SimRepository(db.getSimDao(), db.getDataPackageDao()))
        val viewModel = SimsConfigurationViewModel(context, PermissionManager(context), simManager)
        // Set by the task's callback and checked after the block returns, so the task must have
        // called it by then.
        var saved = false
        runWithMainLooper {
            // Going by the asserts below, sims[1] is SIM 2, expected as the data SIM, and sims[0]
            // is SIM 1, expected for calls.
            val sims = simManager.flowInstalledSims(false).first()
            // Data on the second SIM, calls on the first, as the SIM defaults screen saves them
            SimsSaveChangesTask(viewModel, sims[1], sims[0]) { saved = true }()
        }
        assertTrue(saved)
        runWithMainLooper {
            assertEquals("2", simManager.getDefaultSimBoth(SimSlot.DATA)!!.simId)
            assertEquals("1", simManager.getDefaultSimBoth(SimSlot.VOICE)!!.simId)
        }
    }

    @Test
    fun clearHistoryDeletesOnlyPurchasesNotPending() {
        val repository = PurchasedPackageRepository(db.getPurchasedPackageDao(), db.getDataPackageDao(), db.getSimDao())
        runWithMainLooper {
            db.getSimDao().insert(app.purchase.Sim("sim1", 0L, "3G"))
            db.getDataPackageDao().insertAll(DataPackages.packages.toList())
            // All three purchases share one SIM and carrier source. Only purchase 2 has the
            // boolean set, and it alone is left afterwards, so that flag marks the rows
            // ClearHistoryTask keeps.
            repository.create(listOf(
                PurchasedPackage(1L, 1000L, OperatorSource.Carrier.USSD, "sim1", false, DataPackageKey.DailyBag),
                PurchasedPackage(2L, 2000L, OperatorSource.Carrier.USSD, "sim1", true, DataPackageKey.Package4G),
                PurchasedPackage(3L, 3000L, OperatorSource.Carrier.USSD, "sim1", false, DataPackageKey.Package3G)))
            // The view model gets only the repository; its other two dependencies are null on this
            // path.
            ClearHistoryTask(SettingsViewModel(repository, null, null))()
            assertEquals(listOf(2L), repository.getAll().first().map { it.purchaseId })
        }
    }
}
