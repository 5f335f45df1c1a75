package app.dashboard

import app.repository.AppRepository
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the apps in the background and publishes the selected, unselected and total counts.
 */
suspend fun appsCountCoroutine(viewModel: DashboardViewModel) {
    // Only the repository read runs on IO; counting and publishing stay on the caller's context.
    val installedApps = withContext(Dispatchers.IO) {
        (viewModel.appsRepository as AppRepository).getAll()
    }

    // Selected plus unselected always equals the total.
    val selectedCount = installedApps.count { it.selected }
    val unselectedCount = installedApps.count { !it.selected }

    // Order is selected, unselected, total.
    viewModel.appsCount.postValue(intArrayOf(selectedCount, unselectedCount, installedApps.size))
}

/** The counts as the firewall screen launches them. */
class AppsCountCoroutine(private val viewModel: DashboardViewModel) : suspend (CoroutineScope) -> Unit {
    /** For the Java callers, which pass a continuation too (unused). */
    constructor(viewModel: DashboardViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = appsCountCoroutine(viewModel)
}
