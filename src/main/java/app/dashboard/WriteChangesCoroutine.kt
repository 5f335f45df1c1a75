/*
 * Saves one boolean setting in the view model's preferences DataStore when invoked. The key and
 * value are fixed at construction, and the scope argument is ignored.
 */
package app.dashboard

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class WriteChangesCoroutine(private val viewModel: DashboardViewModel, private val settingKey: Preferences.Key<Boolean>, private val settingValue: Boolean) : suspend (CoroutineScope) -> Unit {
    /** For the Java callers, which pass a continuation too (unused). */
    constructor(viewModel: DashboardViewModel, settingKey: Preferences.Key<Boolean>, settingValue: Boolean, completion: Continuation<*>?) :
        this(viewModel, settingKey, settingValue)

    override suspend fun invoke(scope: CoroutineScope) {
    // edit suspends until the change is written as one transaction, and it overwrites any existing
    // value for the key.
    viewModel.preferencesStore.edit {
        it.set(settingKey, settingValue)
    }
    }
}
