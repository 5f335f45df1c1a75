/*
 * SingleSimManager and MultiSimManager implement this; every method suspends because each may read
 * or write the SIM store.
 */
package app.sims

import app.purchase.Sim
import helpers.SimInfoHelper.SimSlot

/** How the SIMs are found for the number of active subscriptions (see SimManager.createStrategy). */
interface SimStrategy {
    /** Whether the sim is the default one for the slot; null when the device does not tell. */
    suspend fun isDefaultSim(slot: SimSlot, sim: Sim): Boolean?

    suspend fun getInstalledSims(refresh: Boolean): List<Sim>

    /**
     * Both shown implementations pass refresh on to simFor as its withPackages flag.
     */
    suspend fun getDefaultSim(slot: SimSlot, refresh: Boolean): SimResult<Sim>
}
