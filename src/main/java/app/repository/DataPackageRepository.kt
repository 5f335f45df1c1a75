/*
 * Fills a data package with the SIMs whose network suits the package's name. Each network's SIMs
 * are read from the SIM DAO on the IO dispatcher, and the combined list is stored on the package
 * itself.
 */
package app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.dao.SimDao
import app.dao.DataPackageDao
import app.history.DataPackageTransformer
import app.purchase.DataPackage
import app.purchase.Sim
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataPackageRepository(
    internal val dao: DataPackageDao,
    private val simDao: SimDao
) : DataPackageTransformer {
    private val dispatcher = Dispatchers.IO
    /**
     * The "3G_4G" SIMs always come first. A package named "3G" or "3G_4G" then gets the "3G" SIMs,
     * and "4G" gets the "4G" SIMs. Any other name keeps only the "3G_4G" SIMs. The same object is
     * changed and returned.
     */
    suspend fun transform(dataPackage: DataPackage): DataPackage {
        val packages = arrayListOf<Sim>()
        packages.addAll(withContext(dispatcher) {
            simDao.findAllByNetwork("3G_4G")
        })
        when (dataPackage.name) {
            "3G", "3G_4G" -> packages.addAll(withContext(dispatcher) {
                simDao.findAllByNetwork("3G")
            })
            "4G" -> packages.addAll(withContext(dispatcher) {
                simDao.findAllByNetwork("4G")
            })
        }
        // Replaces any list already on the package instead of merging with it.
        dataPackage.packages = packages
        return dataPackage
    }

    /**
     * A null package fails the non-null assertion. Otherwise this returns either the filled
     * package or the suspension marker, in which case the result comes through the given
     * continuation.
     */
    companion object {
        // Starts transform under the caller's continuation; DataPackageTransformContinuation
        // resumes it here
        @JvmStatic
        fun transform(repository: DataPackageRepository, dataPackage: DataPackage?, continuation: Continuation<Any?>): Any? =
            (suspend { repository.transform(dataPackage!!) }).startCoroutineUninterceptedOrReturn(continuation)
    }
}
