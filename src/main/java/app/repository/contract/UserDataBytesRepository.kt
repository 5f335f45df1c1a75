package app.repository.contract

import app.purchase.UserPackage
import com.evsarel.paquetes.repositories.models.BytesBag.BagType
import kotlinx.coroutines.flow.Flow

interface UserDataBytesRepository {

    fun flow() : Flow<List<UserPackage>>

    fun flowBySimId(simId: String) : Flow<List<UserPackage>>

    suspend fun update(list: List<UserPackage>?)

    suspend fun bySimId(simId: String): List<UserPackage>

    suspend fun update(value: UserPackage?)

    /**
     * Never null: callers always receive a package for the given sim and bag type.
     */
    suspend fun get(simId: String, bagType: BagType): UserPackage

    // The names the data-bytes manager uses
    suspend fun getUserPackage(simId: String, bagType: BagType): UserPackage = get(simId, bagType)

    suspend fun getUserPackages(simId: String): List<UserPackage> = bySimId(simId)

    suspend fun updateAll(list: List<UserPackage>?) = update(list)
}
