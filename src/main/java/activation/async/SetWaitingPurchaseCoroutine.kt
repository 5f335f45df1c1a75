package activation.async

import com.evsarel.paquetes.ui.activation.Purchase2ViewModel

suspend fun Purchase2ViewModel.setWaitingPurchase() {
    // Turns on auto-renew through the activation manager.
    activationManager.setAutoRenew(true)
}
