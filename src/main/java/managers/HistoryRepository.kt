/*
 * Bundles the context, the SMS reader and the SIM helpers with the purchase repository, so history
 * tasks reach all of them through one object; getAll delegates to the repository held by
 * ProviderHolder.
 */
package managers

import android.content.Context
import app.repository.PurchasedPackageRepository
import app.sims.SimManager
import billing.PurchaseHistorySource
import helpers.SimInfoHelper
import helpers.SmsInboxReaderHelper

/** The purchase history (purchased_packages) and the SMS inbox the operator confirms purchases in. */
class HistoryRepository(
    val context: Context,
    repository: PurchasedPackageRepository,
    val smsReader: SmsInboxReaderHelper,
    val simInfoHelper: SimInfoHelper,
    val simManager: SimManager
) : ProviderHolder(repository), PurchaseHistorySource {
    override fun getAll() = repository.getAll()
}
