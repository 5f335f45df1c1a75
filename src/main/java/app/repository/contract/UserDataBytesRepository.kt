/*
 * Declares how packages are observed, for all SIMs or one, read per SIM or per SIM and bag type,
 * and updated.
 */
package app.repository.contract

import app.purchase.UserPackage
import com.evsarel.paquetes.repositories.models.BytesBag.BagType
import kotlinx.coroutines.flow.Flow

interface UserDataBytesRepository {

    fun flow() : Flow<List<UserPackage>>

    fun flowBySimId(simId: String) : Flow<List<UserPackage>>

    suspend fun updateAll(list: List<UserPackage>?)

    suspend fun getUserPackages(simId: String): List<UserPackage>

    suspend fun update(value: UserPackage?)

    /**
     * Returns a package even when none is stored yet.
     */
    suspend fun getUserPackage(simId: String, bagType: BagType): UserPackage
}
