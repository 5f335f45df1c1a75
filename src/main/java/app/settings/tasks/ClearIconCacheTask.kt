package app.settings.tasks

import com.evsarel.paquetes.ui.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import managers.IconManager

class ClearIconCacheTask(
    private val viewModel: SettingsViewModel,
) {
    /**
     * Throws ClassCastException unless iconManager is an IconManager. Deletion runs on the IO
     * dispatcher.
     */
    suspend operator fun invoke() {
        (viewModel.iconManager as IconManager).let { iconManager ->
            withContext(Dispatchers.IO) {
                iconManager.deleteAll()
            }
        }
    }
}
