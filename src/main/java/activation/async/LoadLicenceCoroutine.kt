/*
 * Stores the activation manager's carrier record, which may be null, as the licence.
 */
package activation.async

import com.evsarel.paquetes.ui.activation.PurchaseViewModel

suspend fun PurchaseViewModel.loadLicence() {
    licence = activationManager.getCarrier()
}
