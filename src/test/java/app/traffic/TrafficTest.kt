/*
 * Covers the app's traffic bookkeeping on a real Room database. The first test has PackageMonitor
 * add and drop an installed package's row in the apps table, and checks that package broadcasts
 * resolve to the app's receiver. The second test saves a traffic sample through
 * TrafficRegistration and checks that the data SIM's International bag is charged and the usage
 * total grows. It then starts live collection over faked cellular counters and waits for the new
 * bytes to be recorded.
 */
package app.traffic

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.room.Room
import app.repository.AppRepository
import app.repository.SimRepository
import app.repository.TrafficRepository
import app.repository.UsageGeneralRepository
import app.repository.UserDataBytesRepository
import app.sims.SimManager
import com.evsarel.paquetes.data.DbContext
import com.evsarel.paquetes.receivers.PackageMonitorReceiver
import com.evsarel.paquetes.repositories.models.BytesBag.BagType
import com.google.gson.Gson
import helpers.NetworkTypeHelper
import helpers.SimInfoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import managers.NetworkUsageManagerLegacy
import managers.UserDataBytesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTrafficStats

@RunWith(RobolectricTestRunner::class)
class TrafficTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, DbContext::class.java, "data_1.db").build()
    private val apps = AppRepository(context, Gson(), db.getAppDao())

    @After
    fun tearDown() {
        db.close()
        context.deleteDatabase("data_1.db")
    }

    @Test
    fun packageMonitorKeepsTheAppsTableInStep() = runBlocking {
        val info = PackageInfo().apply {
            packageName = "org.example.reader"
            // The uid given here is the one the stored row must carry.
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.reader"; uid = 10123 }
        }
        shadowOf(context.packageManager).installPackage(info)
        val monitor = PackageMonitor(context, apps)
        // With 1 the package is stored with its uid; with 3 its row is removed.
        monitor.synchronizePackage("org.example.reader", 1)
        assertEquals(10123, apps.getApp("org.example.reader")!!.uid)
        monitor.synchronizePackage("org.example.reader", 3)
        assertNull(apps.getApp("org.example.reader"))
        // the system hands package broadcasts to the app's receiver
        val removed = Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:org.example.reader")).setPackage(context.packageName)
        assertEquals(PackageMonitorReceiver::class.java.name, context.packageManager.queryBroadcastReceivers(removed, 0).single().activityInfo.name)
    }

    @Test
    fun recordedTrafficIsStoredAndChargedToTheDataSim() = runBlocking {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val sims = SimManager(context, SimInfoHelper(context), SimRepository(db.getSimDao(), db.getDataPackageDao()))
        val bags = UserDataBytesRepository(db.getUserDataBytesDao(), db.getSimDao())
        val manager = UserDataBytesManager(bags, sims, UsageGeneralRepository(db.getUsageDao()))
        val traffic = TrafficRepository(db.getTrafficDao())
        val usage = NetworkUsageManagerLegacy(traffic, sims)
        val registration = TrafficRegistration(
            context, usage, apps, manager, NetworkTypeHelper(context), sims, traffic,
            TrafficTracker({ PackageMonitor(context, apps) }, NetworkInfoHelper(context), apps)
        )
        // The first installed SIM is whatever the strategy reports for the current subscriptions.
        // Its International bag is set to 10,000 bytes left out of 10,000.
        val simId = sims.createStrategy().getInstalledSims(false).first().simId
        bags.update(bags.getUserPackage(simId, BagType.International).apply { bytes = 10_000; initialBytes = 10_000 })

        val now = System.currentTimeMillis()
        // 300 received plus 200 sent is 500 bytes. The bag loses what applyPromoDiscount makes of
        // 500, while the usage total since time 0 is the full 500.
        registration.saveTraffic(300, 200, now)
        assertEquals(10_000 - manager.applyPromoDiscount(500), bags.getUserPackage(simId, BagType.International).bytes)
        assertEquals(500L, usage.getUsageTotal(0, now).let { it.rxBytes + it.txBytes })

        // The monitor's first sample after a pause of over 15 s is stored with what came before it
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // The active network is marked cellular so that the collection counts the mobile counters.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })
        ShadowTrafficStats.setMobileRxBytes(1000)
        val collection = launch(Dispatchers.IO) { registration.startTrafficCollection() }
        // The counters change 300 ms after collection starts: received goes from 1000 to 1300, and
        // sent is set to 100.
        delay(300)
        ShadowTrafficStats.setMobileRxBytes(1300)
        ShadowTrafficStats.setMobileTxBytes(100)
        // 900 is the 500 already saved plus the 300 + 100 the counters grew by; the loop polls
        // every 20 ms for up to 5 s.
        withTimeout(5000) { while (usage.getUsageTotal(0, System.currentTimeMillis()).let { it.rxBytes + it.txBytes } < 900L) delay(20) }
        // runBlocking waits for its children, so the launched collection is cancelled here for the
        // test to end.
        collection.cancel()
    }
}
