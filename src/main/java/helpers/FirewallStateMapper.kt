/*
 * Adapts a preferences collector into a Boolean one, forwarding the firewall-enabled flag
 * downstream and treating an absent key as false.
 */
package helpers

import androidx.datastore.preferences.core.Preferences
import app.di.PreferenceKeys
import kotlinx.coroutines.flow.FlowCollector

class FirewallStateMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		downstream.emit(value[PreferenceKeys.FIREWALL_ENABLED] ?: false)
	}
}
