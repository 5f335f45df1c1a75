/*
 * Passes the USSD code and identifier record to the activation manager's restorePurchase, with no
 * handling of its own.
 */
package activation.async

import com.evsarel.paquetes.ui.activation.PurchaseViewModel
import app.model.IdentifierInfo

suspend fun PurchaseViewModel.transferCreditByUSSD(
    ussdCode: String,
    identifierInfo: IdentifierInfo
) {
    this.activationManager.restorePurchase(ussdCode, identifierInfo)
}
