package app.ui.usage

import app.repository.AppTrafficRepository
import com.evsarel.paquetes.ui.usage.UsageViewModel

/**
 * The cast throws ClassCastException unless the repository is an AppTrafficRepository.
 */
suspend fun fetchTrafficApps(viewModel: UsageViewModel, appIds: List<Int>) =
    (viewModel.repository as AppTrafficRepository)
    .loadApps(appIds.toIntArray())
