/*
 * Suspending body run for a refresh of the resume screen. It reads the fragment's current SIM and
 * waits on the view model's synchronization manager, showing a toast if any exception is thrown.
 * Either way it then switches to the main thread to clear the loading state.
 */
package app.resume

import android.widget.Toast
import com.evsarel.paquetes.R
import com.evsarel.paquetes.ui.resume.ResumeFragment
import com.evsarel.paquetes.ui.resume.ResumeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Synchronizes the bags of the SIM shown with the operator's balance, then ends the fragment's
 * loading state; a failed request is reported.
 */
class ResumeRefreshCoroutine(
    private val model: ResumeViewModel,
    private val fragment: ResumeFragment,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sim = fragment.currentSim
        try {
            model.synchronizationManager.synchronize(sim)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // context is null once the fragment is detached, and then the toast is skipped.
                fragment.context?.let { Toast.makeText(it, R.string.resume_sync_failed, Toast.LENGTH_LONG).show() }
            }
        } finally {
            withContext(Dispatchers.Main) { fragment.setLoading(false) }
        }
    }
}
