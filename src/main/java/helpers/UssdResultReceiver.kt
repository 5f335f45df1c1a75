/*
 * Completes the auto-scan wait in USSDHelper.dialUssd when UIScannerService broadcasts its result.
 * It unregisters itself first, so later broadcasts no longer reach it. A true RESULT extra with a
 * RESPONSE array resumes with that array; anything else, including a missing extra, fails with
 * code 2.
 */
package helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import exceptions.UssdException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UssdResultReceiver(
    private val continuation: CancellableContinuation<Array<CharSequence?>?>,
    private val helper: USSDHelper,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.unregisterReceiver(this)
        val ok = intent.getBooleanExtra("com.evsarel.paquetes.extra.RESULT", false)
        val response = intent.getCharSequenceArrayExtra("com.evsarel.paquetes.extra.RESPONSE")
        if (ok && response != null) {
            continuation.resume(response)
        } else {
            continuation.resumeWithException(
                UssdException(
                    2, helper.errorMessages[2]
                )
            )
        }
    }
}
