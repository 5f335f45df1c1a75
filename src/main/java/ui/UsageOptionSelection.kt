/*
 * A suspend block that stores the chosen toolbar index as the view model's day period. It then
 * posts Unit to changes, so observers that reload find the new period already set.
 */
package ui

import com.evsarel.paquetes.ui.usage.UsageViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Applies the period picked in the usage screen's toolbar (R.array.usage_options, the indexes of
 * DateCalendarUtils.getTimePeriod); every page then reloads.
 */
class UsageOptionSelection(private val viewModel: UsageViewModel, private val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.days = index
        viewModel.changes.postValue(Unit)
    }
}
