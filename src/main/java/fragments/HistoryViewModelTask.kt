/*
 * Runs as a suspend block over a CoroutineScope. It reads the stored purchases and the installed
 * SIMs once, then scans every received SMS in order. recorded starts as the stored list and gains
 * each purchase created here, so two messages for the same package inside the window produce one
 * record.
 */
package fragments

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.purchase.PurchasedPackage
import billing.OperatorSource
import com.evsarel.paquetes.data.DataPackages
import com.evsarel.paquetes.ui.history.HistoryViewModel
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import managers.HistoryRepository

/**
 * Completes the purchase history from the operator's SMS in the inbox: a message naming a
 * package of the catalogue, with no purchase of that package recorded within ten minutes of it,
 * is recorded as a confirmed purchase of its SIM.
 */
class HistoryViewModelTask(
    private val viewModel: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val history = viewModel.history as HistoryRepository
        // Reading the inbox is an optional permission
        if (ContextCompat.checkSelfPermission(history.context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) return
        val recorded = history.repository.getAll().first().toMutableList()
        val sims = history.simManager.flowInstalledSims(false).first()
        for (sms in history.smsReader.getAllSmsReceived()) {
            val dataPackage = DataPackages.packages.firstOrNull { sms.body.contains(it.name, ignoreCase = true) } ?: continue
            // With WINDOW at 600000 ms, a purchase of this package at 10:00 hides an SMS at 10:09
            // but not one at 10:11.
            if (recorded.any { it.dataPackageId == dataPackage.id && abs(it.date - sms.date) < WINDOW }) continue
            // The SMS's subscription id picks the SIM. With no match the first installed SIM is
            // used, and with no SIM at all the message is skipped.
            val simId = (sims.firstOrNull { it.simId == sms.subscriptionId.toString() } ?: sims.firstOrNull())?.simId ?: continue
            val purchase = PurchasedPackage(0, sms.date, OperatorSource.Carrier.USSD, simId, false, dataPackage.id)
            history.repository.create(purchase)
            recorded.add(purchase)
        }
    }

    companion object {
        private const val WINDOW = 10 * 60 * 1000L
    }
}
