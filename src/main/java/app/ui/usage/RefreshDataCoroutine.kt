/*
 * Posts usage fetched for the stored days and period to liveResult.
 */
package app.ui.usage

import com.evsarel.paquetes.ui.usage.UsageViewModel

suspend fun refreshData(viewModel: UsageViewModel) {
    viewModel.liveResult.postValue(
        viewModel.fetchUsage(viewModel.days, viewModel.period))
}
