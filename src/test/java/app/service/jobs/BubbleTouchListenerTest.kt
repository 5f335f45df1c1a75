/*
 * Exercises the bubble's touch listener on a service built as the app starts it. Gestures are fed
 * as a down, then moves, then an up, with the main looper idled after each event and for about 300
 * ms afterwards. The stored preferences are then read from the internal data store. The tests
 * check that a drag stores the new x, that a drop inside the service's close bounds turns the
 * bubble setting off, and that a tap opens the menu on the side away from the edge.
 */
package app.service.jobs

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.datastore.preferences.core.edit
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.services.BubbleFloatingService
import com.evsarel.paquetes.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import managers.networkStatsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DatwallApplication::class)
class BubbleTouchListenerTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The bubble service as the app starts it, once its bubble is on screen (at 0, 0). */
    private fun bubble(): BubbleFloatingService {
        networkStatsService()
        val service = Robolectric.buildService(BubbleFloatingService::class.java).create().get()
        // Up to 300 passes of about 10 ms each give the bubble roughly 3 s to be attached to its
        // window.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (service.bubbleBinding.rootLayout.isAttachedToWindow) return service
            Thread.sleep(10)
        }
        throw AssertionError("the bubble was not shown")
    }

    /** A gesture on the bubble: down at the first x, then each move, then up at the last x. */
    private fun drag(service: BubbleFloatingService, vararg xs: Float) {
        val listener = BubbleTouchListener(service)
        val time = SystemClock.uptimeMillis()
        xs.forEachIndexed { i, x ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; xs.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Every event shares one down time and uses x for both x and y.
            listener.onTouch(service.bubbleBinding.rootLayout, MotionEvent.obtain(time, time, action, x, x, 0))
            // the window follows the finger between touch events
            shadowOf(Looper.getMainLooper()).idle()
        }
        // About 300 ms more of idling lets the data store writes made on release land before
        // stored() reads them.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    private fun stored() = runBlocking { context.getInternalDataStore().data.first() }

    @Test
    fun dropOnTheCloseTargetClosesElsewhereTheBubbleStaysWhereItIs() {
        // the app's start copies the legacy bubble setting first
        waitUntil { (context as DatwallApplication).kernel.lastOpened != null }
        runBlocking { context.getInternalDataStore().edit { it[PreferenceKeys.bubbleEnabled] = true } }
        val service = bubble()
        // Let go far from the close target after a 300 px drag: the bubble's place is stored.
        service.closeLeft = 1000; service.closeRight = 1200; service.closeTop = 1000; service.closeBottom = 1200
        val x = service.params!!.x
        // The finger goes down at 10, moves through 35, 60, … 310 in steps of 25, and goes up at
        // 310: a 300 px drag to the right.
        drag(service, 10f, *FloatArray(12) { 35f + 25f * it }, 310f)
        assertEquals(x + 300, stored()[PreferenceKeys.BUBBLE_POSITION_X])
        assertEquals(true, stored()[PreferenceKeys.bubbleEnabled])

        // Let go over the close target (around the bubble's window): the bubble is switched off.
        service.closeLeft = -50; service.closeRight = 50; service.closeTop = -50; service.closeBottom = 50
        // The finger drags the same 300 px back, from 310 to 10, ending where the bubble started.
        drag(service, 310f, *FloatArray(12) { 285f - 25f * it }, 10f)
        assertEquals(false, stored()[PreferenceKeys.bubbleEnabled])
    }

    @Test
    fun shortTouchOpensTheMenuAwayFromTheEdge() {
        val service = bubble()
        // A down and an up at the same point, with no move between them, is a short touch.
        drag(service, 0f, 0f)
        // The bubble is on the left half of the screen: its menu opens on the right.
        assertTrue(service.menuExpanded)
        assertEquals(View.VISIBLE, service.bubbleBinding.menuRight.rootLayout.visibility)
        assertNotEquals(View.VISIBLE, service.bubbleBinding.menuLeft.rootLayout.visibility)
    }
}
