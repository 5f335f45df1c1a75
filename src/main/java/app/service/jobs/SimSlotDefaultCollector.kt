/*
 * Shows an ongoing notification naming the default call and data SIMs, but only when the SIM
 * manager reports an UnsupportedOperationException for either slot. In that case it re-reads both
 * defaults through getDefaultSimBoth on each emission of the internal preference store and
 * rebuilds the notification, so it suspends for as long as that flow runs.
 */
package app.service.jobs

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.di.internalDataStore
import app.settings.tasks.SimSlotSettingsFragment
import app.sims.SimResult
import com.evsarel.paquetes.R
import com.evsarel.paquetes.services.DatwallService
import com.evsarel.paquetes.ui.FragmentContainerActivity
import helpers.SimInfoHelper
import kotlinx.coroutines.flow.collect

internal suspend fun DatwallService.collectSimSlotDefaults() {
    val defaultCallSlot = this.simManager.getDefaultSim(SimInfoHelper.SimSlot.VOICE)
    val defaultDataSlot = this.simManager.getDefaultSim(SimInfoHelper.SimSlot.DATA)
    // Only an UnsupportedOperationException failure sets a flag; a success or any other failure
    // leaves it false.
    val dataFail = (defaultDataSlot as? SimResult.Failure)?.error as? UnsupportedOperationException
    val unsupportedData = dataFail != null
    val callFail = (defaultCallSlot as? SimResult.Failure)?.error as? UnsupportedOperationException
    val unsupportedCalls = callFail != null
    // Only needed when the system cannot report the default SIM of a slot
    if (unsupportedData || unsupportedCalls) {
        // The emitted preferences are unused; each emission only triggers a fresh query of both
        // slots.
        this.applicationContext.internalDataStore.data.collect {
            val dataSim = this.simManager.getDefaultSimBoth(SimInfoHelper.SimSlot.DATA)
            val callSim = this.simManager.getDefaultSimBoth(SimInfoHelper.SimSlot.VOICE)
            // If either slot resolves to null, nothing is posted for that emission.
            if (dataSim != null && callSim != null) {
                val remoteViews = RemoteViews(this.applicationContext.packageName, R.layout.notification_default_sim_slot)
                // A null icon leaves the layout's own image in place.
                callSim.icon?.let { bitmap -> remoteViews.setImageViewBitmap(R.id.icon_slot_call, bitmap) }
                dataSim.icon?.let { bitmap -> remoteViews.setImageViewBitmap(R.id.icon_slot_data, bitmap) }
                remoteViews.setTextViewText(R.id.name_slot_call, callSim.displayName)
                remoteViews.setTextViewText(R.id.name_slot_data, dataSim.displayName)
                val themeColor = this.uiHelper.themeColor()
                remoteViews.setTextColor(R.id.header_sim, themeColor)
                remoteViews.setTextColor(R.id.header_call, themeColor)
                remoteViews.setTextColor(R.id.header_data, themeColor)
                remoteViews.setTextColor(R.id.name_slot_call, themeColor)
                remoteViews.setTextColor(R.id.name_slot_data, themeColor)
                // Tapping opens FragmentContainerActivity on SimSlotSettingsFragment.
                // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with request code
                // 123, and FLAG_IMMUTABLE is added only from API 23, where it exists.
                val notification = NotificationCompat.Builder(this.applicationContext, "main_channel")
                    .setSmallIcon(R.drawable.ic_sim_notification)
                    .setCustomContentView(remoteViews)
                    .setOngoing(true)
                    .setContentIntent(PendingIntent.getActivity(this.applicationContext, 123, Intent(this.applicationContext, FragmentContainerActivity::class.java).apply { this.putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, SimSlotSettingsFragment::class.java.name) }, if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT))
                    .build()
                // Reusing id 5 replaces the earlier notification rather than adding another.
                this.notificationManager.notify(5, notification)
            }
        }
    }
}
