package app.interfaces

import app.purchase.Sim

/** The stored SIMs (app.repository.SimRepository). */
interface ISimRepository {
    suspend fun listAll(withPackages: Boolean): List<Sim>

    suspend fun getById(id: String, withPackages: Boolean): Sim?

    suspend fun create(sim: Sim)

    suspend fun update(sim: Sim): Int
}
