package app.ui.usage

import app.repository.AppRepository
import com.evsarel.paquetes.ui.usage.UsageViewModel

/**
 * The cast throws ClassCastException unless the repository is an AppRepository.
 */
suspend fun fetchTrafficApps(viewModel: UsageViewModel, appIds: List<Int>) =
    (viewModel.repository as AppRepository)
    .loadApps(appIds.toIntArray())
