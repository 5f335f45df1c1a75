/*
 * Sends a submitted search query to each child fragment of the applications screen that implements
 * its Listener. Text changes while typing are ignored but still reported as handled.
 */
package app.control

import androidx.appcompat.widget.SearchView
import com.evsarel.paquetes.ui.applications.ApplicationsFragment

class ApplicationsSearchListener(private val fragment: ApplicationsFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.childFragmentManager.fragments.filterIsInstance<ApplicationsFragment.Listener>()
            .forEach { it.onQueryChanged(query) }
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }
}
