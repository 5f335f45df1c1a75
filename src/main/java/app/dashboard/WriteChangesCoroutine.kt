package app.dashboard

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel

/**
 * Sets one boolean key and keeps the other keys. Suspends until the edit completes.
 */
suspend fun WriteChangesCoroutine(viewModel: DashboardViewModel, settingKey: Preferences.Key<Boolean>, settingValue: Boolean) {
    viewModel.preferencesStore.edit {
        it.set(settingKey, settingValue)
    }
}
