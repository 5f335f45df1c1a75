/*
 * getDefaultSim asks a fresh strategy from createStrategy on every call. getSubscription,
 * getActiveSubscription and getSubscriptionForSlot all resolve through getDefaultSimBoth with
 * isDefault false, so they return the same SIM for a slot. Implementations supply the rest: the
 * flow of installed SIMs, the manual default and its setter, and the default check for both.
 */
package billing

import app.purchase.Sim
import app.sims.SimResult
import app.sims.SimStrategy
import helpers.SimInfoHelper.SimSlot
import kotlinx.coroutines.flow.Flow

/** The device's SIMs and the default one of each slot (app.sims.SimManager). */
interface SubscriptionSource {
    fun createStrategy(): SimStrategy

    fun flowInstalledSims(isDefault: Boolean = false): Flow<List<Sim>>

    suspend fun getDefaultSim(simSlot: SimSlot, isDefault: Boolean = false): SimResult<Sim> =
        createStrategy().getDefaultSim(simSlot, isDefault)

    suspend fun getDefaultSimBoth(simSlot: SimSlot, isDefault: Boolean = false): Sim?

    suspend fun getDefaultSimManual(simSlot: SimSlot, isDefault: Boolean = false): Sim?

    suspend fun isSimDefaultBoth(simSlot: SimSlot, sim: Sim): Boolean?

    suspend fun setDefaultSimManual(simSlot: SimSlot, slotNumber: Int)

    /** The default SIM of the slot. */
    suspend fun getSubscription(simSlot: SimSlot): Sim? = getDefaultSimBoth(simSlot)

    suspend fun getActiveSubscription(simSlot: SimSlot): Sim? = getDefaultSimBoth(simSlot)

    suspend fun getSubscriptionForSlot(simSlot: SimSlot): Sim? = getDefaultSimBoth(simSlot)
}
