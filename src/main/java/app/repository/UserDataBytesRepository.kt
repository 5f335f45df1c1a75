/*
 * Reads and observes per-SIM packages through the DAO and attaches to each item the sim record
 * found by its simId. flowBySimId and getUserPackages first insert a zeroed row for each missing
 * bag type, so callers see one entry per type, while flow() only attaches sims. Every DAO call
 * runs on the IO dispatcher.
 */
package app.repository

import app.dao.SimDao
import app.dao.UserDataBytesDao
import app.purchase.UserPackage
import com.evsarel.paquetes.repositories.models.BytesBag.BagType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class UserDataBytesRepository(
    private val userDataBytesDao: UserDataBytesDao,
    private val simDao: SimDao
) : app.repository.contract.UserDataBytesRepository {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    // Inserts an empty entry for every bag type that the list does not contain yet.
    suspend fun seedUserDataBytes(simId: String, list: MutableList<UserPackage>): List<UserPackage>{
        for (value in BagType.values()) {
            if (list.none { it.type == value }) {
                val valueToAdd = UserPackage(simId, value, 0, 0, 0, 0)
                withContext(dispatcher) { userDataBytesDao.insert(valueToAdd) }
                // The caller's list is changed in place and returned, so getUserPackages can
                // ignore the return value.
                list.add(valueToAdd)
            }
        }
        return list
    }

    override fun flowBySimId(simId: String): Flow<List<UserPackage>> {
        return userDataBytesDao.observeBySim(simId)
            .map {
                // A list with exactly one row per bag type only gets its sim attached.
                when (it.size) {
                    BagType.values().size -> it.map { item -> transform(item) }
                    else -> seedUserDataBytes(simId, it.toMutableList()).map { item -> transform(item) }
                }
            }
            .catch { emit(listOf()) }
    }


    suspend fun transform(data: UserPackage): UserPackage {
        val sim = withContext(dispatcher) { simDao.findById(data.simId) }
        // When no sim is found the field keeps its value; the same object is mutated and returned.
        if (sim != null) data.sim = sim
        return data
    }

    override fun flow(): Flow<List<UserPackage>> {
        return userDataBytesDao.observeAll().map { values ->
            values.forEach { transform(it) }
            values
        }
    }

    override suspend fun updateAll(list: List<UserPackage>?) {
        return withContext(dispatcher) { userDataBytesDao.updateAll(list) }
    }

    override suspend fun getUserPackages(simId: String): List<UserPackage> {
        return try {
            val list = withContext(dispatcher) {userDataBytesDao.getAllBySim(simId).toMutableList()}
            // For example, with three bag types and one stored row, two zeroed rows are inserted
            // and three packages returned.
            if (list.size < BagType.values().size)
                seedUserDataBytes(simId, list)
            list.map { transform(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            listOf()
        }
    }

    override suspend fun update(value: UserPackage?) {
        return withContext(dispatcher) { userDataBytesDao.update(value) }
    }

    override suspend fun getUserPackage(simId: String, bagType: BagType): UserPackage {
        // The type is matched by its enum name; when no row exists a zeroed package is inserted
        // first, so later lookups find it.
        val data = withContext(dispatcher) { userDataBytesDao.findBySimAndType(simId, bagType.name) }
            ?: UserPackage(simId, bagType, 0L, 0L, 0L, 0L).also {
                withContext(dispatcher) { userDataBytesDao.insert(it) }
            }
        return transform(data)
    }
}
