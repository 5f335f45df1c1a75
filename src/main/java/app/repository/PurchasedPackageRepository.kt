/*
 * Inserts and deletes purchased packages through their DAO on the IO dispatcher. It also serves
 * them as a flow in which each emitted list is enriched before the collector sees it. getAll wraps
 * the DAO's observed flow in AllPackagesFlow. Its AllPackagesCollector runs transform on every
 * item, attaching the data package found by its key, and then passes the same list on.
 */
package app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.contract.HistoryRepository
import app.dao.PurchasedPackageDao
import app.dao.SimDao
import app.dao.DataPackageDao
import app.purchase.PurchasedPackage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PurchasedPackageRepository(
    val purchasedPackageDao: PurchasedPackageDao,
    private val dataPackageDao: DataPackageDao,
    private val simDao: SimDao,
) : HistoryRepository {

    /**
     * Used by the create and delete calls, while transform switches to Dispatchers.IO directly.
     */
    val dispatcher = Dispatchers.IO

    suspend fun create(purchasedPackage: PurchasedPackage) = withContext(dispatcher) {
        purchasedPackageDao.insert(
            purchasedPackage
        )
    }

    suspend fun create(packages: List<PurchasedPackage>) = withContext(dispatcher) {
        purchasedPackageDao.insertAllIds(
            packages
        )
    }

    suspend fun delete(purchasedPackage: PurchasedPackage) = withContext(dispatcher) {
        purchasedPackageDao.delete(purchasedPackage)
    }

    suspend fun delete(packages: List<PurchasedPackage>) = withContext(dispatcher) {
        purchasedPackageDao.deleteAll(packages)
    }

    /**
     * Nothing is read until the returned flow is collected, and each collection collects the DAO
     * flow anew.
     */
    override fun getAll(): Flow<List<PurchasedPackage>> {
        return AllPackagesFlow(purchasedPackageDao.observeAll(), this)
    }

    /**
     * Changes and returns the same purchase. When no data package matches dataPackageId, the
     * purchase's existing dataPackage is left unchanged.
     */
    internal suspend fun transform(purchase: PurchasedPackage): PurchasedPackage {
        // The looked-up value is not applied to the purchase
        withContext(Dispatchers.IO) {
            simDao.findById(purchase.simId)
        }

        val dataPackage = withContext(Dispatchers.IO) {
            dataPackageDao.findByKey(purchase.dataPackageId)
        }

        if (dataPackage != null) {
            purchase.dataPackage = dataPackage
        }

        return purchase
    }

    private class AllPackagesFlow(
        private val upstream: Flow<List<PurchasedPackage>>,
        private val repository: PurchasedPackageRepository,
    ) : Flow<List<PurchasedPackage>> {
        override suspend fun collect(collector: FlowCollector<List<PurchasedPackage>>) {
            upstream.collect(AllPackagesCollector(collector, repository))
        }
    }

    private class AllPackagesCollector(
        private val collector: FlowCollector<List<PurchasedPackage>>,
        private val repository: PurchasedPackageRepository,
    ) : FlowCollector<List<PurchasedPackage>> {
        override suspend fun emit(value: List<PurchasedPackage>) {
            // Items are transformed one after another, each waiting for its two lookups, so a list
            // of 3 purchases costs 6 DAO reads before it is emitted.
            value.forEach { repository.transform(it) }
            // Emits the original list object, whose elements were changed in place.
            collector.emit(value)
        }
    }

    /**
     * A null purchase fails the non-null assertion. Otherwise this returns the transformed
     * purchase or the suspension marker.
     */
    companion object {
        // Starts transform under the caller's continuation; PurchasedPackageTransformContinuation
        // resumes it here
        @JvmStatic
        fun transform(repository: PurchasedPackageRepository, purchase: PurchasedPackage?, continuation: Continuation<Any?>): Any? =
            (suspend { repository.transform(purchase!!) }).startCoroutineUninterceptedOrReturn(continuation)
    }
}
