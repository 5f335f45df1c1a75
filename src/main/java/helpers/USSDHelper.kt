/*
 * Runs a USSD code and suspends until the reply arrives, failing with a UssdException whose code
 * indexes errorMessages. From Android O the telephony USSD API answers through a UssdCallback.
 * Otherwise the code is dialed as a call, and with autoScan, UIScannerService broadcasts the
 * screen text to a UssdResultReceiver while a UssdTimeoutRunnable limits the wait.
 */
package helpers

import accessibility.AccessibilityStatus
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.evsarel.paquetes.R
import com.evsarel.paquetes.services.UIScannerService
import exceptions.UssdException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

/**
 * context and errorMessages stay public because the receiver and the timeout runnable read them
 * through this helper.
 */
open class USSDHelper(
    val context: Context,
    private val accessibilityStatus: AccessibilityStatus
) {

    /**
     * Each UssdException code equals its message's index here: 0 permission, 1 telephony, 2
     * failure, 3 accessibility, 4 timeout.
     */
    @JvmField
    val errorMessages = arrayOf(
        context.getString(R.string.missing_call_permission),
        context.getString(R.string.telephony_service_unavailable),
        context.getString(R.string.ussd_return_failure),
        context.getString(R.string.accessibility_service_unavailable),
        context.getString(R.string.response_timeout),
    )

    /**
     * Wait limit for the scanned reply: 20000 ms, or 20 s, posted just before the call starts.
     */
    private var timeoutMillis = 20000L

    suspend fun sendUSSDRequest(ussdCode: String): Array<CharSequence?> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Support for Android O and above
            suspendCancellableCoroutine {
                // A missing telephony service fails with code 1 before the permission is checked.
                val telephonyManager =
                    ContextCompat.getSystemService(context, TelephonyManager::class.java)
                        ?: return@suspendCancellableCoroutine it.resumeWithException(UssdException(1, errorMessages[1]))
                val permission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CALL_PHONE
                )
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    telephonyManager.sendUssdRequest(
                        ussdCode,
                        UssdCallback(it, this@USSDHelper),
                        Handler(Looper.getMainLooper())
                    )
                } else {
                    it.resumeWithException(
                        UssdException(0, errorMessages[0])
                    )
                }
            }
        } else {
            // With autoScan on, dialUssd resumes only with a non-null broadcast array or throws,
            // so this result is never null.
            dialUssd(ussdCode)!!
        }
    }

    suspend fun dialUssd(ussdCode: String, autoScan: Boolean = true): Array<CharSequence?>? {
        val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
        // Checked first, so a missing CALL_PHONE grant throws code 0 in both the scan and plain
        // modes.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            throw UssdException(0, errorMessages[0])
        }

        val callIntent = Intent(Intent.ACTION_CALL).apply {
            // Uri.encode escapes '#' as %23, which a tel: URI would otherwise read as the start of
            // a fragment.
            data = Uri.parse("tel:${Uri.encode(ussdCode)}")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Read before suspending; the service must be both enabled and connected, or the scan
        // fails with code 3.
        val isAccessibilityReady = accessibilityStatus.isServiceEnabled() && accessibilityStatus.isServiceConnected()

        return if (autoScan) {
            suspendCancellableCoroutine {
                if (!isAccessibilityReady) {
                    it.resumeWithException(
                        UssdException(
                            3, errorMessages[3]
                        )
                    )
                    return@suspendCancellableCoroutine
                }
                // Enviar el comando para que comience a esperar un código ussd.
                val action = Intent(context, UIScannerService::class.java)
                    .setAction("com.evsarel.paquetes.action.WAIT_USSD_CODE")
                // The scanner is told to wait before the call starts, so it is already listening
                // when the USSD dialog appears.
                context.startService(action)

                // Preparé el evento que monitorea un posible resultado.
                val resultReceiver = UssdResultReceiver(it, this@USSDHelper)
                val intentFilter = IntentFilter("com.evsarel.paquetes.action.SEND_USSD_REQUEST")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    // RECEIVER_NOT_EXPORTED exists from Android 13; it limits delivery to
                    // broadcasts from this app.
                    context.registerReceiver(resultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                else
                    context.registerReceiver(resultReceiver, intentFilter)
                // A cancelled caller no longer waits for the reply, so the receiver goes with it.
                it.invokeOnCancellation { context.unregisterReceiver(resultReceiver) }

                // Declaración del método de control, siempre detiene la espera del usuario si pasa
                // mucho tiempo.
                val runnable = UssdTimeoutRunnable(it, this@USSDHelper, resultReceiver)
                // Posted before dialing; it does nothing if the receiver has already completed the
                // continuation.
                Handler(Looper.getMainLooper()).postDelayed(runnable, timeoutMillis)


                /* FIN PREPARACIÓN DE ARRANQUE DE MONITOR */

                // Arrancar el inicio de la llamada ussd.
                context.startActivity(callIntent)
            }
        } else {
            // Without autoScan nothing listens for the reply: the call starts and null is returned
            // at once.
            context.startActivity(callIntent)
            null
        }
    }
}
