/*
 * Answers two questions about the USSD scanner service: whether it is listed as enabled in the
 * secure accessibility setting, and whether the service's own connected flag is set. isEnabled and
 * isRunning delegate to these.
 */
package accessibility

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import com.evsarel.paquetes.services.UIScannerService

/** Whether the USSD screen scanner (UIScannerService) is switched on and bound by the system. */
class AccessibilityStatus(@JvmField val context: Context) {

    fun isServiceEnabled(): Boolean {
        // A null setting returns false before any parsing.
        val enabled = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        val scanner = ComponentName(context, UIScannerService::class.java)
        // The setting holds colon-separated flattened names; unflattenFromString expands a
        // leading-dot class name, so short and full forms both match.
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == scanner }
    }

    fun isServiceConnected(): Boolean = UIScannerService.connected

    /** The names the accessibility sheet uses. */
    fun isEnabled(): Boolean = isServiceEnabled()

    fun isRunning(): Boolean = isServiceConnected()
}
