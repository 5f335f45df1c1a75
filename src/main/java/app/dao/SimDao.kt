package app.dao

import app.purchase.Sim
import kotlinx.coroutines.flow.Flow

/**
 * The sims table.
 */
interface SimDao {

    suspend fun findAll(): List<Sim>

    // The argument is a sim id
    suspend fun findByName(name: String?): Sim?

    fun observeAll(): Flow<List<Sim>>

    suspend fun findAllByName(name: String): List<Sim>

    suspend fun insert(sim: Sim)

    suspend fun update(sim: Sim): Int
}
