/*
 * Tracks UserPackage records per SIM: getAllBySim lists one SIM's packages by a nullable id,
 * observeBySim takes a non-null simSlot string, and update and updateAll accept nullable
 * arguments, one package or a whole list.
 */
package app.dao

import app.purchase.UserPackage
import kotlinx.coroutines.flow.Flow

/**
 * Reads are keyed by sim and type. findBySimAndType yields at most one package, and the observe
 * methods return streams instead of taking a continuation.
 */
interface UserDataBytesDao {
    suspend fun findBySimAndType(simId: String?, type: String?): UserPackage?

    suspend fun getAllBySim(simId: String?): List<UserPackage>

    fun observeAll(): Flow<List<UserPackage>>

    fun observeBySim(simSlot: String): Flow<List<UserPackage>>

    suspend fun insert(userPackage: UserPackage)

    suspend fun update(userPackage: UserPackage?)

    suspend fun updateAll(list: List<UserPackage>?)
}
