package managers

import android.content.Context
import app.purchase.DataPackage
import app.purchase.PurchasedPackage
import app.purchase.Sim
import app.repository.DataPackageRepository
import app.repository.SimRepository
import app.sims.SimManager
import billing.OperatorSource
import com.evsarel.paquetes.data.DataPackages.DataPackageKey
import helpers.UssdHelper

/**
 * Buys data packages: dials the package's USSD code (its smsKey) and, once the operator answers,
 * records the purchase in the history and adds its bytes to the SIM's bags.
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

    override suspend fun purchase(dataPackage: DataPackage, sim: Sim) {
        ussdHelper.sendUSSDRequest(dataPackage.smsKey)
        historyRepository.repository.create(
            PurchasedPackage(0, System.currentTimeMillis(), OperatorSource.Carrier.USSD, sim.simId, false, dataPackage.id)
        )
        if (dataPackage.id == DataPackageKey.MessagingBag) dataBytes.addMessagingBag(sim.simId, dataPackage)
        else dataBytes.addDataBytes(dataPackage, sim.simId)
    }

    /** Stores the SIM's package configuration (its network and setup date). */
    suspend fun save(sim: Sim) {
        if (simRepository.update(sim) == 0) simRepository.create(sim)
    }
}
