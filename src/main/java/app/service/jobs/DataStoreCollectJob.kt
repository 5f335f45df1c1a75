/*
 * Keeps the running service in step with the user's settings: it collects the settings DataStore
 * and applies every emitted Preferences snapshot. Each snapshot may swap the notification builder,
 * then copies five alert thresholds and the data-alert flag into the service's fields.
 */
package app.service.jobs

import androidx.datastore.preferences.core.Preferences
import app.di.PreferenceKeys
import app.di.settingsDataStore
import app.ui.TrafficNotification
import com.evsarel.paquetes.services.DatwallService
import helpers.SimInfoHelper
import kotlinx.coroutines.flow.FlowCollector

class DataStoreCollectJob(private val service: DatwallService) {

    suspend fun run() {
        // The DataStore data flow does not complete on its own, so this call suspends until the
        // calling coroutine is cancelled, and emit runs once per new snapshot.
        service.settingsDataStore.data.collect(DataStoreFlowCollector(service))
    }

    private class DataStoreFlowCollector(private val service: DatwallService) :
        FlowCollector<Preferences> {
        override suspend fun emit(prefs: Preferences) {
            // With no stored value, the default implementation name is compared against the
            // builder's runtime class name, so a matching default builder is left untouched.
            val behavior = prefs[PreferenceKeys.NOTIFICATION_CLASS] ?: TrafficNotification.DEFAULT_NOTIFICATION_IMPL
            // Rebuild the notification only when the configured implementation changed
            if (service.mNotificationBuilder.javaClass.name != behavior) {
                service.mNotificationBuilder =
                    TrafficNotification.createNotificationBuilder(
                        behavior,
                        service,
                        "main_channel"
                    )
                // This runs only after a builder swap. The activated packages of the SIM in the
                // data slot go to updatePackages, and the refresh is skipped when there is no
                // subscription or simId.
                service.simManager.getSubscription(SimInfoHelper.SimSlot.DATA)
                    ?.simId?.let { simId ->
                        val packages =
                            service.userDataBytesRepository
                                .getUserPackages(simId).filter { it.isActivated }

                        service.updatePackages(packages)
                    }
            }
            // Each slot takes its own key or falls back to defaultThreshold, so thresholds needs
            // at least five entries.
            service.thresholds[0] = prefs[PreferenceKeys.ALERT_THRESHOLD_1] ?: service.defaultThreshold
            service.thresholds[1] = prefs[PreferenceKeys.ALERT_THRESHOLD_2] ?: service.defaultThreshold
            service.thresholds[2] = prefs[PreferenceKeys.ALERT_THRESHOLD_3] ?: service.defaultThreshold
            service.thresholds[3] = prefs[PreferenceKeys.ALERT_THRESHOLD_4] ?: service.defaultThreshold
            service.thresholds[4] = prefs[PreferenceKeys.ALERT_THRESHOLD_5] ?: service.defaultThreshold
            // Alerts stay on unless false is explicitly stored.
            service.showDataAlerts = prefs[PreferenceKeys.SHOW_DATA_ALERTS] ?: true
        }
    }
}
