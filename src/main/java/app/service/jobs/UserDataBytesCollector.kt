package app.service.jobs

import androidx.core.app.NotificationCompat
import app.ui.TrafficNotification
import com.evsarel.paquetes.R
import com.evsarel.paquetes.services.DatwallService
import helpers.SimInfoHelper
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

internal suspend fun DatwallService.collectUserDataBytes() {
    val installedSimsFlow = this.simManager.flowInstalledSims(false)
    val userPackagesFlow = this.userDataBytesRepository.flow()
    // This reruns when either the installed SIMs or the packages change. When no installed SIM
    // passes isSimDefaultBoth, no package is kept until one does.
    installedSimsFlow.combine(userPackagesFlow) { installedSims, userPackages ->
        val simDataDefault = installedSims.firstOrNull { installedSim ->
            this.simManager.isSimDefaultBoth(SimInfoHelper.SimSlot.DATA, installedSim) == true
        }
        userPackages.filter { userPackage ->
            userPackage.simId == simDataDefault?.simId
        }
    }.map { packages ->
        packages.filter { userPackage ->
            userPackage.isActivated()
        }
    }.collect { packages ->
        this.updatePackages(packages)
        if (this.showDataAlerts) {
            for (userPackage in packages) {
                // The threshold is looked up by slot ordinal. Zero or less turns the alert off for
                // that slot.
                val threshold = this.thresholds[userPackage.type.ordinal]
                if (threshold > 0) {
                    // Float division is truncated to an integer, so consumedBytes 750 over
                    // initialBytes 1000 gives 75.
                    val currentPercentage = (userPackage.consumedBytes * 100.0f / userPackage.initialBytes).toInt()
                    // Reaching or passing the threshold fires, so a jump past it between emissions
                    // still notifies.
                    if (currentPercentage >= threshold) {
                        val alreadyNotified = true == this.lowDataNotified[userPackage.type]
                        if (!alreadyNotified) {
                            val notification = NotificationCompat.Builder(this, "alert_channel")
                                .setSmallIcon(R.drawable.ic_main_notification)
                                .setContentTitle(this.getString(R.string.low_data_notification))
                                .setContentIntent(TrafficNotification.createPendingIntent(this))
                                .setStyle(NotificationCompat.BigTextStyle().bigText(
                                    this.getString(
                                        R.string.low_data_notification_text,
                                        TrafficNotification.labelFor(userPackage.type),
                                        threshold
                                    )
                                ))
                                .build()
                            // Every slot uses id 2, so one slot's alert replaces another's.
                            this.notificationManager.notify(2, notification)
                        }
                        // Marking the slot stops repeats while it stays at or past the
                        // threshold. A lower percentage clears the mark, so the alert can fire
                        // again.
                        this.lowDataNotified[userPackage.type] = true
                    } else {
                        this.lowDataNotified[userPackage.type] = false
                    }
                }
            }
        }
    }
}
