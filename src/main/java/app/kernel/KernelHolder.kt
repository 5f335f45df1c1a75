package app.kernel

import android.content.Intent
import androidx.core.content.ContextCompat
import com.evsarel.paquetes.DatwallKernel
import com.evsarel.paquetes.services.DatwallService

/** Starts the kernel's foreground service, which records the traffic and shows the bags. */
class KernelHolder(val kernel: DatwallKernel) {
    fun startService() {
        ContextCompat.startForegroundService(kernel.context, Intent(kernel.context, DatwallService::class.java))
    }
}
