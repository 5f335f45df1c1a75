/*
 * Checks how SimManager picks a strategy from the active subscriptions, how it resolves default
 * SIMs, and which packages it offers a SIM. Each test fakes subscriptions through Robolectric's
 * SubscriptionManager shadow. createStrategy is called again after each change and follows the
 * current list. The database is built here directly, is not published as DbContext.instance, and
 * is closed and deleted after each test.
 */
package app.sims

import android.Manifest
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import androidx.room.Room
import app.purchase.DataPackage
import app.purchase.Sim
import app.repository.FilteredSimFlow
import app.repository.SimRepository
import com.evsarel.paquetes.data.DataPackages.DataPackageKey
import com.evsarel.paquetes.data.DbContext
import helpers.SimInfoHelper
import helpers.SimInfoHelper.SimSlot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager

@RunWith(RobolectricTestRunner::class)
class SimManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, DbContext::class.java, "data_1.db").build()
    private val repository = SimRepository(db.getSimDao(), db.getDataPackageDao())
    private val manager = SimManager(context, SimInfoHelper(context), repository)

    /**
     * Grants the phone-state permission and makes each id an active subscription in slot id − 1,
     * named "Sim id".
     */
    private fun subscriptions(vararg ids: Int) {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val infos: List<SubscriptionInfo> = ids.map {
            ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(it).setSimSlotIndex(it - 1).setDisplayName("Sim $it").buildSubscriptionInfo()
        }
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(infos)
    }

    @After
    fun tearDown() {
        db.close()
        context.deleteDatabase("data_1.db")
    }

    @Test
    fun strategyFollowsTheActiveSubscriptions() = runBlocking {
        subscriptions()
        // With no subscription, the embedded strategy stands in and reports one SIM, embedded_sim.
        assertTrue(manager.createStrategy() is EmbeddedSimManager)
        assertEquals(listOf("embedded_sim"), manager.createStrategy().getInstalledSims(false).map { it.simId })

        subscriptions(1)
        assertTrue(manager.createStrategy() is SingleSimManager)
        // With one subscription, its id as text is the default data SIM.
        assertEquals("1", (manager.getDefaultSim(SimSlot.DATA) as SimResult.Success).value.simId)

        subscriptions(1, 2)
        assertTrue(manager.createStrategy() is MultiSimManager)
        assertEquals(listOf("1", "2"), manager.createStrategy().getInstalledSims(false).map { it.simId })
    }

    @Test
    fun multiSimDefaultsComeFromTheSystemOrTheStoredSlot() = runBlocking {
        subscriptions(1, 2)
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(2)
        // The system's default data subscription, 2, is returned directly.
        assertEquals("2", manager.getDefaultSimBoth(SimSlot.DATA)!!.simId)

        // No default voice SIM: the strategy fails and the slot stored by the user decides
        val voice = manager.getDefaultSim(SimSlot.VOICE)
        assertTrue((voice as SimResult.Failure).error is UnsupportedOperationException)
        assertEquals(null, manager.getDefaultSimBoth(SimSlot.VOICE))
        manager.setDefaultSimManual(SimSlot.VOICE, 0)
        // Slot 0 holds subscription 1, so storing slot 0 for voice makes SIM 1 the default.
        assertEquals("1", manager.getDefaultSimBoth(SimSlot.VOICE)!!.simId)
    }

    @Test
    fun aSimOnTheCombinedNetworkIsOfferedOnlyItsVisiblePackages() = runBlocking {
        subscriptions(1)
        db.getDataPackageDao().insertAll(listOf(
            DataPackage(DataPackageKey.Package4G, "4G package", network = "4G"),
            DataPackage(DataPackageKey.Plan3G4G, "Old plan", network = "3G_4G", deprecated = true)))
        // The SIM's network is 3G_4G, and of the two packages the deprecated plan is hidden, so
        // only the 4G package is listed.
        db.getSimDao().insert(Sim("1", 0L, "3G_4G"))

        assertEquals(listOf("4G package"), manager.flowInstalledSims(true).first().single().slots.map { it.name })
        // FilteredSimFlow over the repository's SIMs must filter the same way as
        // flowInstalledSims(true).
        assertEquals(listOf("4G package"), FilteredSimFlow(repository.watchAll(), repository).first().single().slots.map { it.name })
    }
}
