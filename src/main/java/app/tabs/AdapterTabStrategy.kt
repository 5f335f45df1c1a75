/*
 * TabLayoutMediator strategy that takes each tab's text from the adapter's page list.
 */
package app.tabs

import app.control.AppPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names each tab after its page of the applications pager. */
class AdapterTabStrategy(private val adapter: AppPagerAdapter) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position indexes pages directly, so the tab count must not exceed the page count, and
        // the cast throws unless each page's second element is a CharSequence.
        tab.text = adapter.pages[position].second as CharSequence
    }
}
