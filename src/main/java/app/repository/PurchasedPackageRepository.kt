package app.repository

import app.dao.GroupDao
import app.purchase.PurchasedPackage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchasedPackageRepository(private val remoteDataSource: GroupDao) {

    private val dispatcher = Dispatchers.IO

    /**
     * Each call moves to the IO dispatcher, so callers may invoke these from any coroutine
     * context.
     */
    suspend fun create(purchasedPackage: PurchasedPackage) = withContext(dispatcher) {
        remoteDataSource.insert(
            purchasedPackage
        )
    }

    suspend fun create(packages: List<PurchasedPackage>) = withContext(dispatcher) {
        remoteDataSource.insertAllIds(
            packages
        )
    }

    suspend fun delete(purchasedPackage: PurchasedPackage) = withContext(dispatcher) {
        remoteDataSource.update(purchasedPackage)
    }

    /**
     * The list overload hands the whole batch to a single DAO call.
     */
    suspend fun delete(packages: List<PurchasedPackage>) = withContext(dispatcher) {
        remoteDataSource.deleteAll(packages)
    }
}
