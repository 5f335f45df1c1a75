package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.ReceiverInjector
import app.util.getHiltComponent
import com.evsarel.paquetes.receivers.DownloadClickedReceiver
import com.evsarel.paquetes.receivers.DownloadFileReceiver
import com.evsarel.paquetes.receivers.PackageMonitorReceiver
import com.evsarel.paquetes.receivers.SmsReceiver

/** Base of the injected receivers: injects the receiver on its first broadcast. */
abstract class BaseReceiver : BroadcastReceiver() {
    private var injected = false

    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            synchronized(this) {
                if (!injected) {
                    val injector = getHiltComponent(context) as ReceiverInjector
                    when (this) {
                        is PackageMonitorReceiver -> injector.injectPackageMonitorReceiver(this)
                        is SmsReceiver -> injector.injectSmsReceiver(this)
                        is DownloadClickedReceiver -> injector.injectDownloadClickedReceiver(this)
                        is DownloadFileReceiver -> injector.injectDownloadFileReceiver(this)
                    }
                    injected = true
                }
            }
        }
    }
}
