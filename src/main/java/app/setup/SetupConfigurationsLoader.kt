package app.setup

import com.evsarel.paquetes.ui.setup.SetupViewModel

class SetupConfigurationsLoader(private val model: SetupViewModel) {

    /**
     * Suspends until the repository returns, then publishes the result on the model.
     */
    suspend fun load() {
        model.configurations.value = model.configRepository.getConfigurations()
    }
}
