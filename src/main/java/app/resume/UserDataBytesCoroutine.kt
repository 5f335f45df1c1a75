/*
 * Collects the view model's package flow for one SIM and, for each emitted list, updates the model
 * on the main thread.
 */
package app.resume

import app.purchase.UserPackage
import com.evsarel.paquetes.ui.resume.ResumeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class UserDataBytesCoroutine(private val model: ResumeViewModel, private val simId: String) {
    suspend fun invoke() {
        model.userDataBytesRepository.flowBySimId(simId)
            .collect(UserDataCollector(model))
    }

    class UserDataCollector(private val model: ResumeViewModel) :
        FlowCollector<List<UserPackage>> {

        override suspend fun emit(value: List<UserPackage>) {
            model.packages = value
            // packages is set in the collecting context before the switch to Main. The summary
            // pair is then written to resultLiveData there, because LiveData.value must be set on
            // the main thread.
            withContext(Dispatchers.Main) {
                model.preparePackages(value)
                val userData = model.buildUserDataList(value)
                model.resultLiveData.value =
                    Pair(
                        userData,
                        model.buildSummary(value)
                    )
            }
        }

    }
}
