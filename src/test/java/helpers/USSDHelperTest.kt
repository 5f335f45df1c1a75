/*
 * Tests the USSD helper's failures, each thrown as a UssdException with its own code, and the
 * dialled path, in which an accessibility scanner reads the carrier's dialog. Requests run inside
 * runBlocking through code(), which returns the thrown exception's code. Dialled requests run on
 * an unconfined coroutine, so the call starts at once and the test can then play the scanner or
 * let time pass.
 */
package helpers

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.accessibility.AccessibilityEvent
import accessibility.AccessibilityStatus
import com.evsarel.paquetes.services.UIScannerService
import exceptions.UssdException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class USSDHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val helper = USSDHelper(context, AccessibilityStatus(context))

    /**
     * assertThrows fails the test if the block returns without throwing.
     */
    private fun code(block: suspend () -> Any?): Int =
        assertThrows(UssdException::class.java) { runBlocking { block() } }.code

    @Test
    fun requestFailsWithTheCodeOfItsCause() {
        // no call permission
        assertEquals(0, code { helper.sendUSSDRequest("*222#") })
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        // the operator's failure: service unavailable, or any other
        val telephony = context.getSystemService(TelephonyManager::class.java)
        assertEquals(1, code {
            suspendCancellableCoroutine<Array<CharSequence>> {
                // -2 is USSD_ERROR_SERVICE_UNAVAIL, which maps to code 1, while -1
                // (USSD_RETURN_FAILURE), like any other failure, gives code 2. The callback is
                // driven directly with the coroutine's continuation.
                UssdCallback(it, helper).onReceiveUssdResponseFailed(telephony, "*222#", -2)
            }
        })
        assertEquals(2, code {
            suspendCancellableCoroutine<Array<CharSequence>> {
                UssdCallback(it, helper).onReceiveUssdResponseFailed(telephony, "*222#", -1)
            }
        })
        // dialling with the screen scanner switched off
        assertEquals(3, code { helper.dialUssd("*222#") })
    }

    private fun dialWithScanner(): Deferred<Array<CharSequence?>?> {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        // Listing the scanner in the enabled accessibility services and setting connected lets the
        // dial go ahead and wait on the scanner.
        Settings.Secure.putString(
            context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${context.packageName}/${UIScannerService::class.java.name}"
        )
        UIScannerService.connected = true
        // Unconfined runs dialUssd on this thread up to its first suspension, so the call intent
        // has already started when this returns.
        return CoroutineScope(Dispatchers.Unconfined).async { helper.dialUssd("*222#") }
    }

    @Test
    fun dialledCodeTimesOutWithoutReply() {
        val reply = dialWithScanner()
        assertEquals(Intent.ACTION_CALL, shadowOf(context).nextStartedActivity.action)
        // Advancing the main looper's clock by 20 seconds passes the wait for a reply, which gives
        // code 4.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        assertEquals(4, code { reply.await() })
    }

    @Test
    fun scannerHandsTheDialogTextBack() {
        val reply = dialWithScanner()
        val scanner = Robolectric.buildService(UIScannerService::class.java).create().get()
        // ACTION_WAIT arms the scanner before the dialog event arrives.
        scanner.onStartCommand(Intent(UIScannerService.ACTION_WAIT), 0, 1)
        val dialog = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
            className = "android.app.AlertDialog"
            text.add("Saldo: 1.5 GB")
        }
        scanner.onAccessibilityEvent(dialog)
        // Idling lets the scanner's hand-off reach the waiting dial.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Saldo: 1.5 GB"), runBlocking { reply.await() }!!.map { it.toString() })
    }
}
