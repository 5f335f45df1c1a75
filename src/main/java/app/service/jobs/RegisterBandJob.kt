/*
 * Turns each traffic sample into a notification update. Every rx/tx pair from trafficTracker first
 * triggers a license check. If allowed, notification 1 is rebuilt on the service's builder with a
 * small icon chosen from the combined byte count. If the state is TrialPeriod instead, an
 * expired-trial notice replaces it under the same id; otherwise nothing is posted.
 */
package app.service.jobs

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.common.model.DataSize
import app.ui.TrafficNotification
import billing.BillingRepository
import com.evsarel.paquetes.R
import com.evsarel.paquetes.services.DatwallService
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToLong

class RegisterBandJob(private val service: DatwallService) {

    suspend fun run() {
        service.trafficTracker.traffic.collect(RegisterBandCollector(service))
    }

    private class RegisterBandCollector(private val service: DatwallService) :
        FlowCollector<Pair<Long, Long>> {
        override suspend fun emit(bytesPair: Pair<Long, Long>) {

            // Inside apply, isTrialAvailable resolves against licenseRepository; it is re-checked
            // on every emission.
            service.licenseRepository.apply {
                val canReceive = isTrialAvailable()
                if (canReceive.first) {
                    val (rx, tx) = bytesPair
                    val manager = service.notificationManager
                    val builder = service.mNotificationBuilder
                    // Pick the unit and scale the byte count to it, rounded to two decimals
                    var bytes = (rx + tx).toDouble()
                    val unit = when {
                        bytes >= 1073741824.0 -> DataSize.DataUnit.GB
                        bytes >= 1048576.0 -> DataSize.DataUnit.MB
                        bytes >= 1024.0 -> DataSize.DataUnit.KB
                        else -> DataSize.DataUnit.B
                    }
                    when (unit) {
                        DataSize.DataUnit.KB -> bytes /= 1024.0
                        DataSize.DataUnit.MB -> bytes /= 1048576.0
                        DataSize.DataUnit.GB -> bytes /= 1073741824.0
                        else -> {}
                    }
                    // Rounds to two decimals, e.g. 1.23456 becomes 1.23.
                    val value = Math.round(bytes * 100) / 100.0
                    // This icon stays in place whenever a resource lookup below returns null.
                    var icon = R.drawable.ic_main_notification
                    //small icon traffic
                    when (unit) {
                        DataSize.DataUnit.B -> icon = R.drawable.traficc_0_kb
                        // KB values are below 1024; anything above 999 uses the 1.0 MB icon.
                        // Otherwise the value is rounded, e.g. 512.4 gives traficc_512_kb.
                        DataSize.DataUnit.KB -> if (value > 999) icon =
                            R.drawable.traficc_1_quot_0_mb else {
                            val iconName =
                                "traficc_" + value.roundToLong() + "_kb"
                            service.uiHelper.getIconResource(iconName)
                                ?.let { resId -> icon = resId }
                        }
                        // Above 10 MB a fixed icon is used. Otherwise tenths are split with Long
                        // arithmetic: 1.5 gives 15, so 15/10 = 1 and 15%10 = 5, producing
                        // traficc_1_quot_5_mb.
                        DataSize.DataUnit.MB -> if (value > 10) icon =
                            R.drawable.traficc_10_more_mb else service.uiHelper.getIconResource(
                            "traficc_" + (value * 10).roundToLong() / 10 + "_quot_" + (value * 10).roundToLong() % 10 + "_mb"
                        )?.let { resId -> icon = resId }
                        // Every GB total shows the same fixed icon.
                        DataSize.DataUnit.GB -> icon = R.drawable.traficc_10_more_mb
                    }
                    // Reusing id 1 replaces the existing notification rather than adding one.
                    manager.notify(
                        1,
                        builder.setSmallIcon(icon).build()
                    )
                } else if (canReceive.second == BillingRepository.PurchaseState.TrialPeriod) {
                    // This uses a fresh builder rather than mNotificationBuilder, so the traffic
                    // text is replaced by the expired-trial message.
                    val builder =
                        NotificationCompat.Builder(
                            service,
                            "main_channel"
                        )
                            .setSmallIcon(R.drawable.ic_main_notification)
                            .setContentTitle(service.getString(R.string.expired_try_period))
                            .setContentText(service.getString(R.string.expired_try_period_summary))
                            .setContentIntent(TrafficNotification.createPendingIntent(service))
                    NotificationManagerCompat.from(service)
                        .notify(1, builder.build())
                }
            }
        }
    }
}
