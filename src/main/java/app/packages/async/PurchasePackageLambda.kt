package app.packages.async

import app.purchase.DataPackage
import app.purchase.Sim
import com.evsarel.paquetes.ui.packages.PackagesViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.billing.RetryableException
import app.billing.TransientException

suspend fun PackagesViewModel.purchasePackageLambda(
    option: DataPackage,
    pair: Sim,
    callback: PackagesViewModel.PackageListener
) {
    try {
        operatorSource.purchase(option, pair)

        // The listener is always called on the Main dispatcher.
        withContext(Dispatchers.Main) {
            callback.onEmpty()
        }
    } catch(e: Exception) {
        // Retryable and transient failures go to onRetry; every other exception goes to onError.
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
    private val option: DataPackage,
    private val sim: Sim,
    private val callback: PackagesViewModel.PackageListener,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.purchasePackageLambda(option, sim, callback)
}
