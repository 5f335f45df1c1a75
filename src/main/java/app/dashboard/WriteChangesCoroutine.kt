package app.dashboard

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Sets one boolean key and keeps the other keys. Suspends until the edit completes.
 */
class WriteChangesCoroutine(private val viewModel: DashboardViewModel, private val settingKey: Preferences.Key<Boolean>, private val settingValue: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    viewModel.preferencesStore.edit {
        it.set(settingKey, settingValue)
    }
    }
}
