/*
 * Wraps one suspend call that asks the view model's user data bytes repository for the package of
 * a SIM and bag type.
 */
package app.resume

import com.evsarel.paquetes.repositories.models.BytesBag
import com.evsarel.paquetes.ui.resume.UsageGeneralViewModel

class GetPeriodDataBytesCoroutine(
    private val model: UsageGeneralViewModel,
    private val simId: String,
    private val dataType: BytesBag.BagType
) {
    suspend fun invoke(): Any? {
        return model.userDataBytesRepository.getUserPackage(simId, dataType)
    }

}
