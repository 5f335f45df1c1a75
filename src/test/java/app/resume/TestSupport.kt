/*
 * Shared test helpers. runWithMainLooper runs suspending code while the main looper keeps turning,
 * DatabaseTest gives each test a fresh app database, and layOut runs a layout pass at a fixed
 * size.
 */
package app.resume

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Runs a suspending block off the main thread while the test thread keeps running the main
 * looper, so code that switches to Dispatchers.Main can finish.
 */
fun <T> runWithMainLooper(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    // Idling every 2 ms runs whatever the block posts to the main thread. A last idle after
    // completion flushes posts made at the end, and await rethrows the block's failure.
    while (!result.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(2)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return runBlocking { result.await() }
}

/**
 * A test on the app's database, opened as AppComponent opens it, shared with the app's component
 * (an earlier test may have left its own there) and deleted after each test.
 */
abstract class DatabaseTest {
    protected val context: android.app.Application = org.robolectric.RuntimeEnvironment.getApplication()
    /**
     * The database is built when the test instance is made and published as DbContext.instance, so
     * app code that reads that shared instance uses this test's database.
     */
    protected val db: com.evsarel.paquetes.data.DbContext =
        androidx.room.Room.databaseBuilder(context, com.evsarel.paquetes.data.DbContext::class.java, "data_1.db").build()
            .also { com.evsarel.paquetes.data.DbContext.instance = it }

    @org.junit.After
    fun closeDatabase() {
        db.close()
        com.evsarel.paquetes.data.DbContext.instance = null
        context.deleteDatabase("data_1.db")
    }
}

/** Measures and lays out [view] at 1000 x 3000 px, so that what it was asked to lay out again is laid out. */
fun layOut(view: android.view.View) {
    val exactly = android.view.View.MeasureSpec.EXACTLY
    view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, exactly), android.view.View.MeasureSpec.makeMeasureSpec(3000, exactly))
    view.layout(0, 0, 1000, 3000)
}
