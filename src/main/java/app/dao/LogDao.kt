package app.dao

import app.purchase.Sim
import kotlinx.coroutines.flow.Flow

/**
 * The sims table. SimDao is the same DAO under the name the database hands out.
 */
interface LogDao {

    suspend fun findAll(): List<Sim>

    // The argument is a sim id
    suspend fun findByName(name: String?): Sim?

    fun observeAll(): Flow<List<Sim>>

    suspend fun findAllByName(name: String): List<Sim>

    suspend fun insert(sim: Sim)

    suspend fun update(sim: Sim): Int
}

interface SimDao : LogDao
