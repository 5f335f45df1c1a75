package managers

import android.content.Context
import app.purchase.Sim
import app.repository.SimRepository
import app.sims.SimManager
import com.evsarel.paquetes.repositories.models.BytesBag
import com.evsarel.paquetes.repositories.models.BytesBag.BagType
import helpers.UssdHelper
import helpers.concatChars
import helpers.parseDataAmount

/**
 * Brings a SIM's bags in step with the operator: asks the data balance by USSD and overwrites
 * each bag named in the answer ("<label> <amount> <unit>", see [LABELS]).
 */
class SynchronizationManager(
    val context: Context,
    val dataBytes: UserDataBytesManager,
    val ussdHelper: UssdHelper,
    val simManager: SimManager,
    val simRepository: SimRepository
) {
    suspend fun synchronize(sim: Sim) {
        val answer = concatChars(ussdHelper.sendUSSDRequest(BALANCE_CODE).filterNotNull().toTypedArray())
        val expiry = System.currentTimeMillis() + 2592000000L
        val bags = LABELS.mapNotNull { (type, label) ->
            parseDataAmount(label, answer).takeIf { it >= 0 }?.let { BytesBag(type, it, expiry) }
        }
        if (bags.isNotEmpty()) dataBytes.synchronizeUserDataBytes(bags, sim.simId)
        sim.lastSeen = System.currentTimeMillis()
        simRepository.update(sim)
    }

    companion object {
        /** The operator's data balance code, as the dashboard dials it. */
        const val BALANCE_CODE = "*222*328#"

        /** The label before each bag's amount in the balance answer. */
        val LABELS = listOf(
            BagType.International to "Datos:",
            BagType.InternationalLte to "Datos LTE:",
            BagType.National to "Datos nacionales:"
        )
    }
}
