/*
 * Strategy for a single subscription: every answer comes from that subscription, whatever slot is
 * asked.
 */
package app.sims

import android.telephony.SubscriptionInfo
import app.purchase.Sim
import app.repository.SimRepository
import helpers.SimInfoHelper

/** One active subscription: its SIM is the default of both slots. */
class SingleSimManager(
    private val subscription: SubscriptionInfo,
    private val simState: SimInfoHelper,
    private val simRepository: SimRepository
) : SimStrategy {

    /**
     * The slot is ignored and the answer is never null: it is true exactly when the Sim's id
     * equals this subscription's id string.
     */
    override suspend fun isDefaultSim(slot: SimInfoHelper.SimSlot, sim: Sim): Boolean? =
        sim.simId == simState.getSubscriptionIdString(subscription)

    override suspend fun getInstalledSims(refresh: Boolean): List<Sim> =
        listOf(simRepository.simFor(subscription, simState, refresh))

    /**
     * Never a Failure: the Sim is loaded through simFor, or created there if it is new.
     */
    override suspend fun getDefaultSim(slot: SimInfoHelper.SimSlot, refresh: Boolean): SimResult<Sim> =
        SimResult.Success(simRepository.simFor(subscription, simState, refresh))
}
