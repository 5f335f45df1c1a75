/*
 * Restores the all-way or dynamic bubble mode on the two radio buttons when the dashboard starts.
 * It reads the stored allWay flag once from the app's UI DataStore on the IO dispatcher and checks
 * the matching button. If the store emits nothing or the key is unset, it uses
 * BubbleFloatingService.DEFAULT_ALL_WAY. Only after that does it attach a BubbleSwitchListener to
 * the all-way button.
 */
package app.dashboard

import android.app.Application
import androidx.appcompat.widget.AppCompatRadioButton
import com.evsarel.paquetes.services.BubbleFloatingService
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import app.di.PreferenceKeys
import app.di.uiDataStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class BubbleAllWayInitCoroutine(
    val viewModel: DashboardViewModel,
    private val allWayMode: AppCompatRadioButton,
    private val dynamicMode: AppCompatRadioButton
) : suspend (CoroutineScope) -> Unit {
    /** For the Java callers, which pass a continuation too (unused). */
    constructor(viewModel: DashboardViewModel, allWayMode: AppCompatRadioButton, dynamicMode: AppCompatRadioButton, completion: Continuation<*>?) :
        this(viewModel, allWayMode, dynamicMode)

    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val dataStore = app.uiDataStore
        // firstOrNull takes a single snapshot instead of collecting, so later preference changes
        // do not re-run this selection.
        val checkAllWay = withContext(Dispatchers.IO) {
            dataStore.data.firstOrNull()?.get(PreferenceKeys.allWay)
        } ?: BubbleFloatingService.DEFAULT_ALL_WAY

        (if (checkAllWay) {
            allWayMode
        } else {
            dynamicMode
        }).isChecked = true

        // The listener is attached after isChecked is set, so restoring the saved mode does not
        // trigger it.
        allWayMode.setOnCheckedChangeListener(BubbleSwitchListener(viewModel, dataStore))
    }
}
