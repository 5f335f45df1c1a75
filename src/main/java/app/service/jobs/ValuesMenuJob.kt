package app.service.jobs

import com.evsarel.paquetes.services.BubbleFloatingService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ValuesMenuJob(
    private val service: BubbleFloatingService,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    /** The compiled coroutine's form, with its (unused) trailing continuation, which the Java callers use. */
    constructor(service: BubbleFloatingService, enabled: Boolean, completion: Continuation<*>?) : this(service, enabled)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Does nothing when no app is selected; otherwise the change is persisted.
        service.selectedApp?.let { app ->
            app.wifiAllowed = enabled
            service.trafficRepository.updateApp(app)
        }
    }
}
