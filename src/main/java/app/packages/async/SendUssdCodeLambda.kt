package app.packages.async

import com.evsarel.paquetes.ui.packages.PackagesViewModel

suspend inline fun PackagesViewModel.sendUssdCodeLambda(code: String) {
    // Dials the code through bagSource with the flag fixed to false.
    bagSource.dialUssd(code, false)
}
