/*
 * Switches auto renew on in the view model's activation manager and returns nothing.
 */
package activation.async

import com.evsarel.paquetes.ui.activation.PurchaseViewModel

suspend fun PurchaseViewModel.setWaitingPurchase() {
    activationManager.setAutoRenew(true)
}
