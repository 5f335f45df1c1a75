package managers

import android.content.Context
import android.os.Binder
import android.os.IInterface
import java.lang.reflect.Proxy
import org.robolectric.shadows.ShadowServiceManager

/** The device has a network stats service (the usage manager needs one); this one answers nothing. */
fun networkStatsService() {
    @Suppress("UNCHECKED_CAST")
    val service = Class.forName("android.net.INetworkStatsService") as Class<out IInterface>
    val answersNothing = Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, _ ->
        if (method.name == "asBinder") Binder() else null
    } as IInterface
    ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, service, answersNothing)
}
