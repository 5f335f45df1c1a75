/*
 * One injection method per broadcast receiver type; each receiver passes itself to its own method
 * so the component fills that receiver's injected members.
 */
package app.ui;

import com.evsarel.paquetes.receivers.DownloadClickedReceiver;
import com.evsarel.paquetes.receivers.DownloadFileReceiver;
import com.evsarel.paquetes.receivers.PackageMonitorReceiver;
import com.evsarel.paquetes.receivers.SmsReceiver;

/** The application component is cast to this type to inject the receivers. */
public interface ReceiverInjector {
    void injectDownloadClickedReceiver(DownloadClickedReceiver receiver);

    void injectPackageMonitorReceiver(PackageMonitorReceiver receiver);

    void injectDownloadFileReceiver(DownloadFileReceiver receiver);

    void injectSmsReceiver(SmsReceiver receiver);
}
