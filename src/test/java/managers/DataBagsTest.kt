/*
 * Builds the data managers over a real Room database and the embedded SIM. It checks how bought
 * packages fill bags and how traffic drains them, how statistics average usage and split the
 * remaining bytes, how network usage is cached, and that a purchase without call permission
 * changes nothing. The repositories and managers share one database, so writes in a test are
 * visible to later reads in that test. tearDown closes the database and deletes its file, so the
 * tests do not see each other's data.
 */
package managers

import android.Manifest
import android.app.usage.NetworkStats
import android.content.Context
import androidx.room.Room
import app.common.model.AppUsage
import accessibility.AccessibilityStatus
import app.repository.DataPackageRepository
import app.repository.PurchasedPackageRepository
import app.repository.SimRepository
import app.repository.TrafficRepository
import app.repository.UsageGeneralRepository
import app.repository.UserDataBytesRepository
import app.sims.SimManager
import com.evsarel.paquetes.data.DataPackages
import com.evsarel.paquetes.data.DbContext
import com.evsarel.paquetes.repositories.models.BytesBag.BagType
import exceptions.UssdException
import helpers.SimInfoHelper
import helpers.SmsInboxReaderHelper
import helpers.UssdHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/** The data bags, statistics and network usage of the SIM in use (here the embedded one). */
@RunWith(RobolectricTestRunner::class)
class DataBagsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, DbContext::class.java, "data_1.db").build()
    private val sims = SimManager(context, SimInfoHelper(context), SimRepository(db.getSimDao(), db.getDataPackageDao()))
    private val bags = UserDataBytesRepository(db.getUserDataBytesDao(), db.getSimDao())
    private val manager = UserDataBytesManager(bags, sims, UsageGeneralRepository(db.getUsageDao()))
    private val simId = "embedded_sim"

    /**
     * READ_PHONE_STATE must be granted before the SIMs are read, so the embedded SIM is stored
     * before any test runs.
     */
    init {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        runBlocking { sims.getInstalledSims() }
    }

    private suspend fun SimManager.getInstalledSims() = createStrategy().getInstalledSims(false)

    /**
     * Blocks on the coroutine so that assertions can read a bag's bytes inline.
     */
    private fun bytes(type: BagType) = runBlocking { bags.getUserPackage(simId, type).bytes }

    @After
    fun tearDown() {
        db.close()
        context.deleteDatabase("data_1.db")
    }

    @Test
    fun boughtPackageFillsTheBagsAndTrafficDrainsThemInOrder() = runBlocking {
        val package4G = DataPackages.packages.first { it.id == DataPackages.DataPackageKey.Package4G }
        // A 4G package fills three bags: the international bag from bytes, the LTE bag from
        // bytesLte and the national bag from bonusCuBytes.
        manager.addDataBytes(package4G, simId)
        assertEquals(package4G.bytes, bytes(BagType.International))
        assertEquals(package4G.bytesLte, bytes(BagType.InternationalLte))
        assertEquals(package4G.bonusCuBytes, bytes(BagType.National))

        // LTE traffic takes the LTE bag before the international one
        manager.registerLteTraffic(1000, simId)
        assertEquals(package4G.bytesLte - 1000, bytes(BagType.InternationalLte))
        assertEquals(package4G.bytes, bytes(BagType.International))
        // other traffic only the promo and international bags
        manager.registerTraffic(500L, simId)
        assertEquals(package4G.bytes - 500, bytes(BagType.International))
        assertEquals(listOf(1000L, 500L), db.getUsageDao().getAllUsage().map { it.bytes })
        // what the LTE bag can't take goes on to the international bag, each recorded
        manager.registerLteTraffic(package4G.bytesLte, simId)
        assertEquals(package4G.bytes - 1500, bytes(BagType.International))
        assertEquals(listOf(1000L, 500L, package4G.bytesLte - 1000, 1000L), db.getUsageDao().getAllUsage().map { it.bytes })
    }

    @Test
    fun statisticsAverageTheUsageAndShareTheRemainder() = runBlocking {
        val usage = NetworkUsageManagerLegacy(TrafficRepository(db.getTrafficDao()), sims)
        val statistics = StatisticsManager(context, usage, bags, sims)
        val start = 1_000_000L
        // The record's 3000 and 600 bytes sum to 3600, and spread over three hours they give 1200
        // per hour.
        val total = AppUsage(Int.MIN_VALUE, 3000, 600, simId).apply { startTime = start + 1; endTime = start + 2 }
        db.getTrafficDao().insertTraffic(total)
        assertEquals(1200L, statistics.getAverage(start, start + TimeUnit.HOURS.toMillis(3), TimeUnit.HOURS).sizeBytes)

        val international = bags.getUserPackage(simId, BagType.International).apply {
            bytes = 10_000
            // Ten days plus an hour leaves ten whole days, so 10 000 bytes give 1000 per day.
            expiry = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10) + TimeUnit.HOURS.toMillis(1)
        }
        val national = bags.getUserPackage(simId, BagType.National).apply { bytes = 5_000 }
        // the national bag does not count without LTE
        assertEquals(1000L, statistics.getRemainder(TimeUnit.DAYS, listOf(international, national)).sizeBytes)
    }

    /**
     * Bucket has no public setter, so the received byte count is written into its field by
     * reflection.
     */
    private fun bucket(rx: Long) = NetworkStats.Bucket().also { ReflectionHelpers.setField(it, "mRxBytes", rx) }

    @Test
    fun networkUsageIsServedFromCacheForTheSameSimAndRange() = runBlocking {
        networkStatsService()
        val usage = NetworkUsageManagerDefault(context, sims)
        val now = System.currentTimeMillis()
        // The entry is keyed by SIM, start and end, and here covers 10 to 20.
        usage.bucketCache.add(NetworkUsageCache.CacheEntry(simId, now, 10L, 20L, bucket(700)))
        assertEquals(700L, usage.getUsageTotal(10, 20).rxBytes)
        // A different end misses the cache, and the fake stats service answers nothing, so the
        // total is 0.
        assertEquals(0L, usage.getUsageTotal(10, 30).rxBytes)
        // an entry older than a day is dropped
        usage.bucketCache.add(NetworkUsageCache.CacheEntry(simId, now - TimeUnit.DAYS.toMillis(2), 40L, 50L, bucket(900)))
        // An entry older than a day is removed rather than served, so the total is 0 again.
        assertEquals(0L, usage.getUsageTotal(40, 50).rxBytes)
    }

    @Test
    fun purchaseStopsAtTheUssdRequestWithoutCallPermission() = runBlocking {
        val purchases = PurchasedPackageRepository(db.getPurchasedPackageDao(), db.getDataPackageDao(), db.getSimDao())
        val history = HistoryRepository(context, purchases, SmsInboxReaderHelper(context), SimInfoHelper(context), sims)
        val store = PackageStore(
            context, DataPackageRepository(db.getDataPackageDao(), db.getSimDao()), history, manager,
            UssdHelper(context, AccessibilityStatus(context)), sims, SimRepository(db.getSimDao(), db.getDataPackageDao())
        )
        val package3G = DataPackages.packages.first { it.id == DataPackages.DataPackageKey.Package3G }
        val sim = sims.getInstalledSims().first()
        // Code 0 is the missing CALL_PHONE permission, and the purchase stops at the USSD request.
        val error = assertThrows(UssdException::class.java) { runBlocking { store.purchase(package3G, sim) } }
        assertEquals(0, error.code)
        // No purchase record and an empty international bag show that nothing was written before
        // the request failed.
        assertEquals(0, db.getPurchasedPackageDao().observeAll().first().size)
        assertEquals(0L, bytes(BagType.International))
    }
}
