/*
 * Applies the constructor's enabled flag to the selected app's wifiAllowed and saves it through
 * appRepository; nothing happens when no app is selected.
 */
package app.service.jobs

import com.evsarel.paquetes.services.BubbleFloatingService
import kotlinx.coroutines.CoroutineScope

class ValuesMenuJob(
    private val service: BubbleFloatingService,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        service.selectedApp?.let { app ->
            app.wifiAllowed = enabled
            service.appRepository.updateApp(app)
        }
    }
}
