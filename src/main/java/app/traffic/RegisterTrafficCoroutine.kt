package app.traffic

import android.os.Build
import app.purchase.App
import com.evsarel.paquetes.repositories.models.TrafficType
import kotlinx.coroutines.flow.collect

/** Collects the apps from the repository and keeps them, together with virtual entries, in [TrafficRegistration.apps].
 */
internal suspend fun TrafficRegistration.registerTrafficCoroutine() {
    // Suspends while the flow emits; each emission rebuilds the whole list.
    repository.observeApps().collect {apps ->
        val allApps = mutableListOf<App>().apply { addAll(apps) }
        // add virtual records for uninstalled apps and tethering
        if (Build.VERSION.SDK_INT>=23)
            // Below API 23 only the repository apps are kept.
            allApps.addAll(listOf(
                App("android.removed.sytem", -4, "Aplicaciones Desintaladas",1L, false, false, false, false, false, true, false, TrafficType.International, null, null, null),
                App("android.hostpot.sytem", -5, "Conexión Compartida",1L, false, false, false, false, false, true, false, TrafficType.International, null, null, null)
            )
        )
        // A new list replaces apps on every emission; the previous list is never mutated here.
        this@registerTrafficCoroutine.apps = allApps
    }
}
