/*
 * Saves the chosen applications filter to the app's settings DataStore. invoke runs a DataStore
 * edit whose transform, the nested class, writes the filter's enum name under
 * PreferenceKeys.FILTER, where GetAppsContinuation reads it back with valueOf.
 */
package app.control

import android.app.Application
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import com.evsarel.paquetes.ui.applications.ApplicationsFilter
import com.evsarel.paquetes.ui.applications.ApplicationsViewModel
import app.di.PreferenceKeys
import app.di.settingsDataStore

class SetFilterContinuation(private val model: ApplicationsViewModel, private val filter: ApplicationsFilter) {

    suspend operator fun invoke() {
        model.getApplication<Application>().settingsDataStore.edit { SetFilterSaveContinuation(filter).invoke(it) }
    }


    private class SetFilterSaveContinuation(private val filter: ApplicationsFilter) {

        suspend operator fun invoke(prefs: MutablePreferences) {
            prefs[PreferenceKeys.FILTER] = filter.name
        }
    }
}
