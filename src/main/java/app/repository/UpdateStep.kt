package app.repository

import app.purchase.PurchasedPackage
import kotlinx.coroutines.CoroutineScope

private class UpdateStep(
    private val repository: PurchasedPackageRepository,
    private val purchase: PurchasedPackage,
) {
    /**
     * Removes this purchase through the repository's remoteDataSource.
     */
    suspend operator fun CoroutineScope.invoke() =
        repository.remoteDataSource.delete(purchase)
}
