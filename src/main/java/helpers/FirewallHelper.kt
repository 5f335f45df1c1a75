/*
 * startFirewall and stopFirewall first record the switch when persist is set, then start or stop
 * the service. The switch is written even when the start is then refused, so the stored value
 * tells what the user asked for, not what is running.
 */
package helpers

import android.content.Context
import android.net.VpnService
import androidx.datastore.preferences.core.edit
import app.di.PreferenceKeys
import app.di.getSettingsDataStore
import billing.BillingRepository
import billing.PermissionSource
import com.evsarel.paquetes.R
import com.evsarel.paquetes.services.FirewallService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts and stops the firewall (FirewallService, a VPN), the twin of BubbleServiceHelper: the
 * switch is kept as PreferenceKeys.FIREWALL_ENABLED in the settings store, where the legacy
 * setting is also copied to; starting needs the licence or trial and the VPN permission (248).
 */
class FirewallHelper @JvmOverloads constructor(
    private val context: Context,
    private val licenseRepository: BillingRepository,
    private val permissions: PermissionSource,
    private val notifications: NotificationHelper = NotificationHelper(context)
) {
    val dataStore = getSettingsDataStore(context)

    /**
     * prepare returns null once the user has granted this app the VPN consent.
     */
    fun hasPermission(): Boolean = VpnService.prepare(context) == null

    /** Starts the firewall; persist stores the switch as on. */
    suspend fun startFirewall(persist: Boolean) {
        if (persist) write(true)
        // Without a purchase, or a trial with days left, the firewall quietly stays off.
        if (!licenseRepository.isTrialAvailable().first) return
        val item = permissions.findByRequestCode(248)
        // A missing permission entry counts as not granted. The switch is then forced off, and a
        // notification with id 2 on alert_channel tells the user why.
        if (item?.checkPermission?.invoke(item, context) != true) {
            stopFirewall(true)
            val builder = NotificationHelper.createChannelBuilderDefaults(notifications, "alert_channel", 0, 2)
            builder.setContentTitle(context.getString(R.string.firewall_stoped_permission_title))
            builder.setContentText(context.getString(R.string.firewall_stoped_permission_description))
            notifications.notify(2, builder.build())
            return
        }
        // runCatching absorbs a failed start, so callers receive no error.
        runCatching { FirewallService.start(context) }
    }

    /** Stops the firewall; persist stores the switch as off. */
    suspend fun stopFirewall(persist: Boolean) {
        if (persist) write(false)
        runCatching { FirewallService.stop(context) }
    }

    private suspend fun write(value: Boolean) = withContext(Dispatchers.IO) {
        dataStore.edit { it[PreferenceKeys.FIREWALL_ENABLED] = value }
    }
}

/** The firewall helper under the name the dashboard uses. */
typealias FirewallRepository = FirewallHelper
