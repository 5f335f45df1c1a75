package app.packages.async

import com.evsarel.paquetes.ui.packages.PackagesViewModel

suspend inline fun PackagesViewModel.sendUssdCodeLambda(code: String) {
    // Dials the code through ussdHelper with the flag fixed to false.
    ussdHelper.dialUssd(code, false)
}
