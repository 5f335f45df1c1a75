/*
 * Opens the app's Room database DbContext under the file name the app uses. It checks that the
 * stored schema hash survives a reopen, that each DAO writes and reads back, and that the SIM
 * foreign key on purchases refuses unknown SIMs. Every test starts from an empty file: setUp opens
 * the database, and tearDown closes it and deletes the file.
 */
package com.evsarel.paquetes.data

import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import app.common.model.AppUsage
import app.purchase.App
import app.purchase.PurchasedPackage
import app.purchase.Sim
import app.purchase.UsageGeneral
import app.purchase.UserPackage
import billing.OperatorSource
import com.evsarel.paquetes.data.DataPackages.DataPackageKey
import com.evsarel.paquetes.repositories.models.BytesBag.BagType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DbContextTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var db: DbContext

    // Built as AppComponent.createDbContext builds it
    private fun open() = Room.databaseBuilder(context, DbContext::class.java, "data_1.db").build()

    @Before
    fun setUp() {
        db = open()
    }

    @After
    fun tearDown() {
        db.close()
        // The file is deleted, so the next test's open starts with no rows.
        context.deleteDatabase("data_1.db")
    }

    @Test
    fun opensWithItsSchemaAndIdentityHash() = runBlocking {
        db.getSimDao().insert(Sim("sim1", 5L, "3G"))
        // Reopening makes Room check the stored master table against the entities, not only create
        // the tables; any change to the entities changes the stored hash and fails the assertion
        // below.
        db.close()
        db = open()
        db.openHelper.readableDatabase.query("SELECT identity_hash FROM room_master_table").use {
            it.moveToFirst()
            assertEquals("1d9ba4dec4598a403a3c10b739f74961", it.getString(0))
        }
        assertEquals(listOf(Sim("sim1", 5L, "3G")), db.getSimDao().findAll())
    }

    @Test
    fun eachDaoWritesAndReads() = runBlocking {
        val sim = Sim("sim1", 5L, "3G")
        db.getSimDao().insert(sim)
        sim.network = "4G"
        // update returns the number of rows changed, here 1 for the existing sim.
        assertEquals(1, db.getSimDao().update(sim))
        assertEquals("4G", db.getSimDao().findById("sim1")!!.network)

        db.getDataPackageDao().insertAll(DataPackages.packages.toList())
        // Package3G is at index 2 of DataPackages.packages and is the only package find3GPackages
        // returns.
        assertEquals(DataPackages.packages[2], db.getDataPackageDao().findByKey(DataPackageKey.Package3G))
        assertEquals(listOf(DataPackages.packages[2]), db.getDataPackageDao().find3GPackages())

        val purchases = db.getPurchasedPackageDao()
        // An id of 0 lets the database assign one, and insert returns it.
        val id = purchases.insert(PurchasedPackage(0, 9L, OperatorSource.Carrier.USSD, "sim1", true, DataPackageKey.DailyBag))
        // single() fails unless exactly one stored purchase has this key.
        val stored = purchases.observeByKey(DataPackageKey.DailyBag).first().single()
        assertEquals(id, stored.purchaseId)
        assertEquals(1, purchases.delete(stored))
        assertEquals(emptyList<PurchasedPackage>(), purchases.observeAll().first())

        // initialBytes and startTime keep their places
        val bag = UserPackage("sim1", BagType.National, 100L, 40L, 7L, 8L)
        db.getUserDataBytesDao().insert(bag)
        bag.bytes = 30L
        db.getUserDataBytesDao().update(bag)
        // The bag type is passed as the enum's name string.
        val read = db.getUserDataBytesDao().findBySimAndType("sim1", "National")!!
        // initialBytes 100 and startTime 7 come back in their own columns, and only bytes changed,
        // from 40 to 30.
        assertEquals(listOf(100L, 30L, 7L, 8L), listOf(read.initialBytes, read.bytes, read.startTime, read.expiry))

        val usage = AppUsage(10, 1L, 2L, "sim1").apply { startTime = 3L; network = "4G" }
        usage.id = db.getTrafficDao().insertTraffic(usage)
        assertEquals(listOf(10 to 2L), db.getTrafficDao().getTrafficByUidAndSim(10, "sim1").map { it.uid to it.txBytes })

        db.getUsageDao().insertUsage(listOf(UsageGeneral(50L, BagType.DailyBag, 6L, "sim1")))
        // Both bounds are 50, and the row stamped 50 is returned, so the range includes its ends.
        assertEquals(listOf(UsageGeneral(50L, BagType.DailyBag, 6L, "sim1")), db.getUsageDao().getUsageBetween(50L, 50L))

        val app = App().apply { packageName = "a.b"; uid = 10; internet = false; allowAnnotations = "c" }
        db.getAppDao().insert(app)
        val apps = db.getAppDao().getApps().first()
        assertEquals(listOf(app), apps)
        // hidden was not set here, yet it comes back true.
        assertEquals(listOf(false, true, "c"), apps.map { listOf(it.internet, it.hidden, it.allowAnnotations) }.single())
        db.getAppDao().delete(app)
        assertNull(db.getAppDao().findByPackageName("a.b"))
    }

    @Test
    fun foreignKeyRefusesPurchaseForUnknownSim() = runBlocking<Unit> {
        db.getDataPackageDao().insertAll(DataPackages.packages.toList())
        // assertThrows takes a plain block, so the suspending insert needs its own runBlocking;
        // the outer runBlocking<Unit> gives the test the Unit return type JUnit requires.
        assertThrows(SQLiteConstraintException::class.java) {
            runBlocking {
                // The data packages were inserted above, so only the unknown SIM "nosim" can break
                // the constraint.
                db.getPurchasedPackageDao().insert(PurchasedPackage(0, 1L, OperatorSource.Carrier.USSD, "nosim", false, DataPackageKey.DailyBag))
            }
        }
    }
}
