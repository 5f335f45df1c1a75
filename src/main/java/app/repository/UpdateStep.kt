/*
 * Pairs one purchase with its repository; the delete runs only when invoke is called on a
 * CoroutineScope with this step in scope, and the scope itself is unused.
 */
package app.repository

import app.purchase.PurchasedPackage
import kotlinx.coroutines.CoroutineScope

private class UpdateStep(
    private val repository: PurchasedPackageRepository,
    private val purchase: PurchasedPackage,
) {
    /**
     * Removes this purchase through the repository's purchasedPackageDao.
     */
    suspend operator fun CoroutineScope.invoke() =
        repository.purchasedPackageDao.delete(purchase)
}
