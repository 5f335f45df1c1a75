/*
 * Restores the firewall's dynamic or fixed mode on two radio buttons. It reads the dynamicMode
 * preference once from the view model's DataStore on the IO dispatcher, treating a missing
 * snapshot or key as true. It checks the matching button, then installs a CheckedChangeHandler on
 * the dynamic button.
 */
package app.dashboard

import android.widget.RadioButton
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import app.di.PreferenceKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import app.service.jobs.CheckedChangeHandler
import kotlin.coroutines.Continuation

class FirewallDynamicModeInitCoroutine(
    private val dynamicMode: RadioButton,
    private val fixedMode: RadioButton,
    val viewModel: DashboardViewModel
) : suspend (CoroutineScope) -> Unit {
    /** For the Java callers, which pass a continuation too (unused). */
    constructor(dynamicMode: RadioButton, fixedMode: RadioButton, viewModel: DashboardViewModel, completion: Continuation<*>?) :
        this(dynamicMode, fixedMode, viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val dynamic = withContext(Dispatchers.IO) {
            viewModel.dataStore.data.firstOrNull()?.get(PreferenceKeys.dynamicMode)
        } ?: true

        (if (dynamic) {
            dynamicMode
        } else {
            fixedMode
        }).isChecked = true

        // The handler is attached only after the initial check, so restoring the stored mode does
        // not invoke it.
        dynamicMode.setOnCheckedChangeListener(CheckedChangeHandler(viewModel))
    }
}
