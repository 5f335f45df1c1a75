/*
 * Tab strategy for pagers with one page per Sim, in the list's order.
 */
package app.ui

import android.content.Context
import app.purchase.Sim
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names the tabs of a per-SIM pager after their SIM. */
class TabPagerAdapter(private val context: Context, private val sims: List<Sim>) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Example: a Sim whose simName is null, as simFor leaves it for a subscription with no
        // display name, shows its displayName.
        tab.text = sims[position].simName ?: sims[position].displayName
    }
}
