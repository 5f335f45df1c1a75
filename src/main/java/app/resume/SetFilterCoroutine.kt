/*
 * Saves the chosen filter's enum name under PreferenceKeys.filter_key in the UI DataStore obtained
 * from the view model's application.
 */
package app.resume

import android.app.Application
import androidx.datastore.preferences.core.edit
import app.di.PreferenceKeys
import app.di.getUiDataStore
import com.evsarel.paquetes.ui.resume.ResumeViewModel

class SetFilterCoroutine(private val model: ResumeViewModel, private val filter: ResumeViewModel.Filter) {
    suspend fun invoke() {
        getUiDataStore(model.getApplication<Application>()).edit {
            it[PreferenceKeys.filter_key] = filter.name
        }
    }

}
