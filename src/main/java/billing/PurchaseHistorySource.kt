/*
 * Exposes the whole history as a Flow of lists instead of one suspending read.
 */
package billing

import app.purchase.PurchasedPackage
import kotlinx.coroutines.flow.Flow

/** The purchase history as the history screen reads it (managers.HistoryRepository). */
interface PurchaseHistorySource {
    fun getAll(): Flow<List<PurchasedPackage>>
}
