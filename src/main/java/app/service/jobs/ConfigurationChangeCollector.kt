/*
 * Watches the internal preference store and calls onSlotConfigChanged when the stored call or data
 * slot differs from the caller's IntRef holders, updating them in place first.
 */
package app.service.jobs

import app.di.PreferenceKeys
import app.di.internalDataStore
import com.evsarel.paquetes.services.DatwallService
import kotlinx.coroutines.flow.collect
import kotlin.jvm.internal.Ref

internal suspend fun DatwallService.collectConfigurationChanges(
    callSlotRef: Ref.IntRef,
    dataSlotRef: Ref.IntRef
) {
    internalDataStore.data.collect { prefs ->
        val currentCallSlot = prefs[PreferenceKeys.CALL_SLOT] ?: callSlotRef.element
        if (callSlotRef.element != currentCallSlot) {
            callSlotRef.element = currentCallSlot
            this.onSlotConfigChanged()
        }
        val currentDataSlot = prefs[PreferenceKeys.DATA_SLOT] ?: dataSlotRef.element
        if (dataSlotRef.element != currentDataSlot) {
            dataSlotRef.element = currentDataSlot
            this.onSlotConfigChanged()
        }
    }
}
