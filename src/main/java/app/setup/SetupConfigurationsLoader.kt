package app.setup

import com.evsarel.paquetes.ui.setup.SetupViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SetupConfigurationsLoader(private val model: SetupViewModel) : suspend (CoroutineScope) -> Unit {
    /** The compiled coroutine's form, with its (unused) trailing continuation, which the Java callers use. */
    constructor(model: SetupViewModel, completion: Continuation<*>?) : this(model)


    /**
     * Suspends until the repository returns, then publishes the result on the model.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        model.configurations.postValue(model.configRepository.getConfigurations())
    }
}
