/*
 * Extension on SimRepository that turns a subscription into its Sim record, creating that record
 * when the lookup by id finds none.
 */
package app.sims

import android.telephony.SubscriptionInfo
import app.purchase.Sim
import app.repository.SimRepository
import helpers.SimInfoHelper

/**
 * The stored Sim of an active subscription, its id being the subscription id; a SIM seen for
 * the first time is stored with network "none" until its packages are set up.
 */
internal suspend fun SimRepository.simFor(info: SubscriptionInfo, simState: SimInfoHelper, withPackages: Boolean): Sim {
    val id = simState.getSubscriptionIdString(info)
    // withPackages is passed to getById; a new Sim gets the current time and is passed to create
    // before it is returned.
    val sim = getById(id, withPackages) ?: Sim(id, System.currentTimeMillis(), "none").also { create(it) }
    // Name and slot are overwritten on every call from the live subscription; a null display name
    // leaves simName null.
    sim.simName = info.displayName?.toString()
    sim.slotIndex = info.simSlotIndex
    return sim
}
