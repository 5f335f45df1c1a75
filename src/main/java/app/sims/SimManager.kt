/*
 * Finds the installed SIMs and the default SIM for each slot type through a strategy that is
 * chosen again on every call from the number of active subscriptions. Default lookups ask the
 * strategy first. If that gives no answer, they use slot numbers kept in the internal preferences
 * DataStore, which setDefaultSimManual writes. flowInstalledSims wraps the repository's watch flow
 * in a SimFlow, which calls createStrategy on each emission. From API 22, creating a strategy
 * needs READ_PHONE_STATE, or it throws PermissionException.
 */
package app.sims

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP_MR1
import android.telephony.SubscriptionInfo
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.edit
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import exceptions.PermissionException
import app.purchase.Sim
import app.repository.FilteredSimFlow
import app.repository.SimRepository
import billing.SubscriptionSource
import helpers.SimInfoHelper
import helpers.SimInfoHelper.SimSlot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class SimManager (
    private val context: Context,
    private val simState: SimInfoHelper,
    private val store: SimRepository,
) : SubscriptionSource {
    override fun flowInstalledSims(isDefault: Boolean): Flow<List<Sim>> {
        val allSims = store.watchAll()
        // The FilteredSimFlow wrapper is added only when isDefault is true.
        val filteredFlow = if (isDefault) FilteredSimFlow(allSims, store) else allSims
        return SimFlow(filteredFlow, this, isDefault)
    }

    override suspend fun getDefaultSimBoth(simSlot: SimSlot, isDefault: Boolean): Sim? {
        // A non-Success result, or a Success holding null, falls back to the stored slot. The
        // fallback calls createStrategy again, so it can also throw.
        return when (val result = createStrategy().getDefaultSim(simSlot, isDefault)) {
            is SimResult.Success -> result.value ?: getDefaultSimManual(simSlot, isDefault)
            else -> getDefaultSimManual(simSlot, isDefault)
        }
    }

    override suspend fun getDefaultSimManual(simSlot: SimSlot, isDefault: Boolean): Sim? {
        val installedSims = createStrategy().getInstalledSims(isDefault)
        val simPreferences = context.getInternalDataStore().data.firstOrNull()
        // If there is no preferences snapshot, no slot is stored, so the result is null.
        simPreferences ?: return null

        val searchedSlotNumber = when (simSlot) {
            SimSlot.VOICE -> simPreferences[PreferenceKeys.CALL_SLOT]
            SimSlot.DATA -> simPreferences[PreferenceKeys.DATA_SLOT]
        }
        searchedSlotNumber ?: return null

        // For example, if DATA_SLOT holds 1 and SIMs sit in slots 0 and 1, this returns the second
        // SIM. An unmatched slot gives null.
        return installedSims.firstOrNull { it.slotIndex == searchedSlotNumber }
    }

    // Picks the strategy matching the number of active subscriptions on the device
    override fun createStrategy(): SimStrategy {
        val availableSims: List<SubscriptionInfo>
        val simMode: SimMode
        if (SDK_INT >= LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(simState.context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                throw PermissionException(Manifest.permission.READ_PHONE_STATE)
            }
            availableSims = simState.subscriptionManager.activeSubscriptionInfoList.orEmpty()
            // For example, two or more subscriptions give Multiple, one gives Single, and a null
            // or empty list gives Embedded.
            simMode = when (availableSims.size) {
                0 -> SimMode.Embedded
                1 -> SimMode.Single
                else -> SimMode.Multiple
            }
        } else {
            // Below API 22, no permission check or subscription query happens, so Embedded is
            // always used.
            availableSims = emptyList()
            simMode = SimMode.Embedded
        }

        return when (simMode) {
            SimMode.Embedded -> EmbeddedSimManager(store)
            SimMode.Single -> {
                if (SDK_INT >= LOLLIPOP_MR1 && availableSims.isNotEmpty()) {
                    SingleSimManager(availableSims[0], simState, store)
                } else {
                    EmbeddedSimManager(store)
                }
            }
            SimMode.Multiple -> {
                if (SDK_INT >= LOLLIPOP_MR1) return MultiSimManager(context, availableSims, simState, store)
                    else EmbeddedSimManager(store)
            }
        }
    }

    enum class SimMode { Embedded, Single, Multiple }

    override suspend fun isSimDefaultBoth(simSlot: SimSlot, sim: Sim): Boolean? {
        val result = createStrategy().isDefaultSim(simSlot, sim)
        // Only a null answer falls back to the stored slot, and a false from the strategy is
        // returned unchanged.
        result ?: return isSimDefaultManual(simSlot, sim)
        return result
    }

    private suspend fun isSimDefaultManual(simSlot: SimSlot, sim: Sim): Boolean? {
        val simPreferences = context.getInternalDataStore().data.firstOrNull()
        simPreferences ?: return null

        val searchedSlotNumber = when (simSlot) {
            SimSlot.VOICE -> simPreferences[PreferenceKeys.CALL_SLOT]
            SimSlot.DATA -> simPreferences[PreferenceKeys.DATA_SLOT]
        }

        searchedSlotNumber ?: return null

        // Only the slot index is compared.
        return sim.slotIndex == searchedSlotNumber

    }

    override suspend fun setDefaultSimManual(simSlot: SimSlot, slotNumber: Int) {
        // Only the key for the given slot type is written, and any value stored for the other slot
        // type stays as it was.
        context.getInternalDataStore().edit { prefs ->
            when (simSlot) {
                SimSlot.VOICE -> prefs[PreferenceKeys.CALL_SLOT] = slotNumber
                SimSlot.DATA -> prefs[PreferenceKeys.DATA_SLOT] = slotNumber
            }
        }
    }



}
