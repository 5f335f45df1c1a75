/*
 * Stores Sim records, read in full, by a nullable id, by network or as a Flow of the whole list;
 * update returns an Int.
 */
package app.dao

import app.purchase.Sim
import kotlinx.coroutines.flow.Flow

/**
 * The sims table.
 */
interface SimDao {

    suspend fun findAll(): List<Sim>

    suspend fun findById(id: String?): Sim?

    fun observeAll(): Flow<List<Sim>>

    suspend fun findAllByNetwork(network: String): List<Sim>

    suspend fun insert(sim: Sim)

    suspend fun update(sim: Sim): Int
}
