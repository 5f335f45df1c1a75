/*
 * Each class turns one PurchaseViewModel call into a suspending function of CoroutineScope, so the
 * purchase fragments can run it in a coroutine. The scope argument is ignored, and the completion
 * parameter is accepted but never stored. Only the view model and the call's own arguments are
 * kept.
 */
package activation.async

import com.evsarel.paquetes.ui.activation.PurchaseViewModel
import app.model.IdentifierInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** CreditTransferFragment, before its views are filled: loads the licence record. */
class PurchaseBlockingTask(private val viewModel: PurchaseViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The task ends when the licence load ends.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadLicence()
}

/** CreditTransferFragment: marks the purchase as waiting for its payment message. */
class PurchaseLaunchTask(private val viewModel: PurchaseViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setWaitingPurchase()
}

/** BankTransferFragment, before its views are filled: forgets an earlier copy and loads the licence record. */
class ClearStateTask(private val viewModel: PurchaseViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is cleared first, so it stays false even if the licence load afterwards throws.
        viewModel.cardNumberCopied = false
        viewModel.loadLicence()
    }
}

/** BankTransferFragment: marks the purchase as waiting for the bank's payment message. */
class BankStateTask(private val viewModel: PurchaseViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setWaitingPurchase()
}

/** The transfer button of CreditTransferFragment: pays by credit transfer with the user's key. */
class TransferCreditTask(
    private val viewModel: PurchaseViewModel,
    private val key: String,
    private val identifierInfo: IdentifierInfo,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any exception from the view model call propagates out of this task unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.transferCreditByUSSD(key, identifierInfo)
}
