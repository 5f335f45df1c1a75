/*
 * Runs a package purchase in a coroutine and reports the outcome to a listener on the main
 * dispatcher. The class captures the arguments so that launch can run the extension later.
 */
package app.packages.async

import app.purchase.DataPackage
import app.purchase.Sim
import com.evsarel.paquetes.ui.packages.PackagesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.billing.RetryableException
import app.billing.TransientException

suspend fun PackagesViewModel.purchasePackageLambda(
    dataPackage: DataPackage,
    sim: Sim,
    callback: PackagesViewModel.PackageListener
) {
    try {
        operatorSource.purchase(dataPackage, sim)

        // Reached only when purchase returns. An Exception thrown by onEmpty itself is also caught
        // below.
        withContext(Dispatchers.Main) {
            callback.onEmpty()
        }
    } catch(e: Exception) {
        // Retryable and transient exceptions go to onRetry, and any other Exception goes to
        // onError. Each callback runs on the main dispatcher.
        when(e) {
            is RetryableException, is TransientException ->
                withContext(Dispatchers.Main) {
                    callback.onRetry()
                }
            else ->
                withContext(Dispatchers.Main) {
                    callback.onError()
                }
        }
    }
}

/**
 * purchasePackageLambda as a coroutine body for launch.
 */
class PurchasePackageLambda(
    private val viewModel: PackagesViewModel,
    private val dataPackage: DataPackage,
    private val sim: Sim,
    private val callback: PackagesViewModel.PackageListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.purchasePackageLambda(dataPackage, sim, callback)
}
