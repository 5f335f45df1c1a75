/*
 * Answers SimStrategy for devices with several active subscriptions. The default for each slot
 * comes from SimInfoHelper.getActiveSubscription, which is asked only on API 24 and up. That
 * default is matched to stored Sims by its subscription id string. The installed list maps every
 * given subscription through SimRepository.simFor.
 */
package app.sims

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionInfo
import app.purchase.Sim
import app.repository.SimRepository
import helpers.SimInfoHelper

/**
 * Two or more active subscriptions: the default of a slot is the one the system names (API 24+);
 * where it names none, the lookup fails with UnsupportedOperationException and the choice is
 * left to the user.
 */
class MultiSimManager(
    context: Context,
    private val subscriptions: List<SubscriptionInfo>,
    private val simState: SimInfoHelper,
    private val simRepository: SimRepository
) : SimStrategy {

    /**
     * Below API 24 this is always null, so isDefaultSim answers null and getDefaultSim fails for
     * every slot.
     */
    private fun defaultSubscription(slot: SimInfoHelper.SimSlot): SubscriptionInfo? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) simState.getActiveSubscription(slot) else null

    override suspend fun isDefaultSim(slot: SimInfoHelper.SimSlot, sim: Sim): Boolean? {
        // A slot with no known default gives null (unknown), not false.
        val default = defaultSubscription(slot) ?: return null
        // Compared as strings, using the same id string that simFor uses as the Sim id.
        return sim.simId == simState.getSubscriptionIdString(default)
    }

    /**
     * One Sim per subscription in list order; a subscription not yet stored gets a new record.
     */
    override suspend fun getInstalledSims(refresh: Boolean): List<Sim> =
        subscriptions.map { simRepository.simFor(it, simState, refresh) }

    override suspend fun getDefaultSim(slot: SimInfoHelper.SimSlot, refresh: Boolean): SimResult<Sim> {
        val default = defaultSubscription(slot)
            ?: return SimResult.Failure(UnsupportedOperationException("No default SIM for $slot"))
        return SimResult.Success(simRepository.simFor(default, simState, refresh))
    }
}
