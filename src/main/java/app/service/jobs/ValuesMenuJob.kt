package app.service.jobs

import com.evsarel.paquetes.services.BubbleFloatingService

class ValuesMenuJob(
    private val service: BubbleFloatingService,
    private val enabled: Boolean
) {

    suspend fun run() {
        // Does nothing when no app is selected; otherwise the change is persisted.
        service.selectedApp?.let { app ->
            app.wifiAllowed = enabled
            service.trafficRepository.updateApp(app)
        }
    }
}
