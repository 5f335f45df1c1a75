/*
 * Adds to history.HistoryRepository a Flow that yields the whole list of purchased packages.
 */
package app.contract

import app.purchase.PurchasedPackage
import kotlinx.coroutines.flow.Flow

/** The purchase history (app.repository.PurchasedPackageRepository). */
interface HistoryRepository : history.HistoryRepository {
    fun getAll(): Flow<List<PurchasedPackage>>
}
