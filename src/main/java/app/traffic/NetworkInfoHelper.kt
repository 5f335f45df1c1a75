/*
 * Reports whether the active network is cellular: through its capabilities on API 23+, and through
 * the older network type below that.
 */
package app.traffic

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat

/** Whether the device's data goes through the mobile network now. */
class NetworkInfoHelper(private val context: Context) {
    fun isMobileConnected(): Boolean {
        // A device without a ConnectivityManager counts as not mobile.
        val manager = ContextCompat.getSystemService(context, ConnectivityManager::class.java) ?: return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With no active network there are no capabilities, so the answer is false.
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            // Below API 23 only the deprecated network info is available; with no active network,
            // null is compared to TYPE_MOBILE, giving false.
            @Suppress("DEPRECATION")
            manager.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE
        }
    }
}
