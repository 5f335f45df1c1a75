/*
 * Ends the auto-scan wait after the delay posted by USSDHelper.dialUssd, and acts only if the
 * continuation is not yet completed. It then tells UIScannerService to stop waiting for a USSD
 * code and unregisters the result receiver so a late broadcast is not handled. Finally it fails
 * the caller with code 4.
 */
package helpers

import android.content.Intent
import com.evsarel.paquetes.services.UIScannerService
import exceptions.UssdException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class UssdTimeoutRunnable(
    private val continuation: CancellableContinuation<Array<CharSequence?>?>,
    private val helper: USSDHelper,
    private val receiver: UssdResultReceiver
) : Runnable {
    override fun run() {
        if (!continuation.isCompleted) {
            val action = Intent(helper.context, UIScannerService::class.java)
                .setAction("com.evsarel.paquetes.action.CANCEL_WAIT_USSD_CODE")
            helper.context.startService(action)
            helper.context.unregisterReceiver(receiver)
            continuation.resumeWithException(
                UssdException(
                    4, helper.errorMessages[4]
                )
            )
        }
    }

}
