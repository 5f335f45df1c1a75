/*
 * Polls the view model once a second until wifi is on. It then hides the content, shows the
 * progress bar and retries activation on the main thread. While wifi stays off, it only returns if
 * its coroutine is cancelled at a delay.
 */
package activation.async

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ApplicationStatusFragment.whileWifiIsNotEnabled() {
    while (!viewModel.isWifiEnabled()) {
        delay(1000)
    }
    if (viewModel.isWifiEnabled()) {
        withContext(Dispatchers.Main) {
            binding!!.contentLayout.visibility = View.GONE
            binding!!.progressBar.visibility = View.VISIBLE
            viewModel.tryActivation(this@whileWifiIsNotEnabled)
        }
    }
}
