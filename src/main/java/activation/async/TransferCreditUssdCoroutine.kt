package activation.async

import com.evsarel.paquetes.ui.activation.Purchase2ViewModel
import app.model.IdentifierInfo

suspend fun Purchase2ViewModel.transferCreditByUSSD(
    ussdCode: String,
    identifierInfo: IdentifierInfo
) {
    // Passes the USSD code and identifier to restorePurchase.
    this.activationManager.restorePurchase(ussdCode, identifierInfo)
}
