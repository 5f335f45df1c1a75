/*
 * Loads configurations from the model's repository and posts them to its LiveData; invoking it
 * with a scope runs the same load.
 */
package app.setup

import com.evsarel.paquetes.ui.setup.SetupViewModel
import kotlinx.coroutines.CoroutineScope

class SetupConfigurationsLoader(private val model: SetupViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        model.configurations.postValue(model.configRepository.getConfigurations())
    }
}
