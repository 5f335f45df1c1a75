package activation.async

import com.evsarel.paquetes.ui.activation.Purchase2ViewModel

suspend fun Purchase2ViewModel.loadLicence() {
    // Stores the carrier info, which may be null, as the licence.
    licence = activationManager.getCarrier()
}
