/*
 * Is itself a suspend function taking a CoroutineScope, so it can be passed wherever such a block
 * is expected. Invoking it ignores the scope and waits for the package monitor's database sync to
 * finish.
 */
package app.di

import com.evsarel.paquetes.DatwallApplication
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Run at each start: brings the apps table in step with the installed packages.
 */
class SynchronizeDatabaseContinuation(
    private val application: DatwallApplication,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        application.kernel.packageMonitor.synchronizeDatabase()
    }
}
