/*
 * Copies the device identifier from the activation manager's carrier record to the clipboard, then
 * shows a confirmation toast. When getCarrier returns null, nothing is copied and no toast
 * appears.
 */
package activation.async

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.evsarel.paquetes.ui.activation.ApplicationStatusViewModel
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApplicationStatusViewModel.copyClipboardIdentifierDevice() {
    val identifierInfo = activationManager.getCarrier()
    if (identifierInfo != null) {
        val clipboardManager = ContextCompat.getSystemService(context, ClipboardManager::class.java)
        Objects.requireNonNull<ClipboardManager>(clipboardManager)
        clipboardManager!!.setPrimaryClip(
            ClipData.newPlainText(
                "Identificador Mis Datos",
                identifierInfo.deviceId
            )
        )
        // Toasts must be shown from the main thread, so this switches dispatchers whatever thread
        // the caller runs on.
        withContext(Dispatchers.Main) {
            Toast.makeText(
                context,
                "Identificador del dispositivo copiado al portapapeles",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
