package managers

import android.content.Context
import app.purchase.DataPackage
import app.purchase.PurchasedPackage
import app.purchase.Sim
import app.repository.DataPackageRepository
import app.repository.DataPackageRepositoryCreateOrUpdateSuspend
import app.repository.SimRepository
import app.sims.SimManager
import billing.OperatorSource
import com.evsarel.paquetes.data.DataPackages
import com.evsarel.paquetes.data.DataPackages.DataPackageKey
import helpers.SimInfoHelper
import helpers.UssdHelper
import kotlinx.coroutines.flow.first

/**
 * Buys data packages: dials the package's USSD code (its smsKey) and records the purchase in the
 * history; the operator's SMS then confirms it and its bytes go to the SIM's bags.
 */
class PackageStore(
    val context: Context,
    val dataPackageRepository: DataPackageRepository,
    val historyRepository: HistoryRepository,
    val dataBytes: UserDataBytesManager,
    val ussdHelper: UssdHelper,
    val simManager: SimManager,
    val simRepository: SimRepository
) : OperatorSource {

    /** Sends the purchase; it stays pending until the operator's SMS confirms it (onPackageMessage). */
    override suspend fun purchase(dataPackage: DataPackage, sim: Sim) {
        ussdHelper.sendUSSDRequest(dataPackage.smsKey)
        historyRepository.repository.create(
            PurchasedPackage(0, System.currentTimeMillis(), OperatorSource.Carrier.USSD, sim.simId, true, dataPackage.id)
        )
    }

    /**
     * An operator SMS naming a package of the catalogue confirms its oldest pending purchase, or
     * records one for the data SIM; the package's bytes then go to that SIM's bags.
     */
    suspend fun onPackageMessage(sender: String?, body: String) {
        val dataPackage = DataPackages.packages.firstOrNull { body.contains(it.name, ignoreCase = true) } ?: return
        val purchases = historyRepository.repository.purchasedPackageDao
        val pending = purchases.observeByKey(dataPackage.id).first().lastOrNull()
        val simId = if (pending != null) {
            pending.pending = false
            purchases.update(pending)
            pending.simId
        } else {
            val sim = simManager.getDefaultSimBoth(SimInfoHelper.SimSlot.DATA) ?: return
            historyRepository.repository.create(
                PurchasedPackage(0, System.currentTimeMillis(), OperatorSource.Carrier.USSD, sim.simId, false, dataPackage.id)
            )
            sim.simId
        }
        if (dataPackage.id == DataPackageKey.MessagingBag) dataBytes.addMessagingBag(simId, dataPackage)
        else dataBytes.addDataBytes(dataPackage, simId)
    }

    /** Stores the SIM's package configuration (its network and setup date), with the catalogue its page lists. */
    suspend fun save(sim: Sim) {
        DataPackageRepositoryCreateOrUpdateSuspend(dataPackageRepository, DataPackages.packages.toList())()
        if (simRepository.update(sim) == 0) simRepository.create(sim)
    }
}
