/*
 * Serves every SIM query from one stored record with id "embedded_sim", which is created on first
 * lookup if missing and always reported at slot index 0.
 */
package app.sims

import app.purchase.Sim
import helpers.SimInfoHelper
import app.repository.SimRepository

class EmbeddedSimManager(private val simRepository: SimRepository): SimStrategy {

    /**
     * Returns true for any slot and SIM, without checking either.
     */
    override suspend fun isDefaultSim(slot: SimInfoHelper.SimSlot, sim: Sim): Boolean {
        return true
    }

    suspend fun getEmbeddedSim(refresh: Boolean): Sim {
        // If the lookup returns null, a default Sim is created and persisted before being
        // returned.
        val embeddedSim = simRepository.getById("embedded_sim", refresh) ?:
            Sim("embedded_sim", 0L, "none").also { simRepository.create(it) }
        // Set on each call, after either the lookup or the creation.
        embeddedSim.slotIndex = 0
        return embeddedSim
    }

    override suspend fun getInstalledSims(refresh: Boolean): List<Sim> {
        return listOf(getEmbeddedSim(refresh))
    }

    override suspend fun getDefaultSim(slot: SimInfoHelper.SimSlot, refresh: Boolean): SimResult<Sim> {
        val embeddedSim = getEmbeddedSim(refresh)
        return SimResult.Success(embeddedSim)
    }
}
