/*
 * Hosts the applications screen: a toolbar plus a tab strip over a view pager, built only when
 * Hilt is ready and replaced by a fallback view otherwise. The binding exists only on that ready
 * path, between onCreateView and onDestroyView. For that reason, later callbacks check readiness
 * or a null binding before touching views. The menu adds a search field handled by
 * ApplicationsSearchListener and a filter item that opens a choice dialog. Pausing is reported to
 * the view model.
 */
package com.evsarel.paquetes.ui.applications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import app.control.AppPagerAdapter
import app.control.ApplicationsSearchListener
import app.control.HiltApplicationsFragment
import app.databinding.UsageDetailsBinding
import app.filter.FilterClickListener
import app.tabs.AdapterTabStrategy
import app.ui.ToolbarHost
import com.google.android.material.tabs.TabLayoutMediator
import com.evsarel.paquetes.R
import helpers.ActionClickListener
import managers.LicenseRepository

class ApplicationsFragment : HiltApplicationsFragment() {
    /**
     * Null before the view exists, after onDestroyView, and whenever the fallback view was created
     * instead.
     */
    private var binding: UsageDetailsBinding? = null
    private val viewModel: ApplicationsViewModel by viewModels()
    /**
     * Exposed as a plain public field with no accessor, so Java code can assign it directly.
     */
    @JvmField var licenseRepository: dagger.Lazy<LicenseRepository>? = null
    companion object {
        const val defaultFilter = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return if (isHiltReady()) {
            binding = UsageDetailsBinding.inflate(inflater, container, false).apply {
                (requireActivity() as ToolbarHost).setToolbar(toolbar)
            }
            binding!!.root
        } else
            createFallbackView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // check if hilt is ready
        if (isHiltReady().not()) return
        // add pager-view
        val adapter = AppPagerAdapter(this)
        binding!!.viewPager.adapter = adapter
        // Called once per created view, so tab selection and the pager's current page are linked
        // again after each view recreation.
        TabLayoutMediator(binding!!.tabs, binding!!.viewPager, AdapterTabStrategy(adapter)).attach()
        // add fab listener
        binding!!.fabUp.setOnClickListener(ActionClickListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The fallback view has no toolbar to search from.
        if (binding == null) return
        inflater.inflate(R.menu.applications_menu, menu)
        val searchView =
            binding!!.toolbar.menu.findItem(R.id.app_bar_search).actionView as SearchView
        val listener = ApplicationsSearchListener(this)
        searchView.setOnQueryTextListener(listener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_filter) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_filter_title)
                .setItems(R.array.filter_options, FilterClickListener(this))
                .show()
        }
        // Even after opening the filter dialog, the superclass result is returned, so this method
        // does not itself report the item as consumed.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewPaused()
    }

    override fun onDestroyView() {
        // Cleared before super so no view references outlive the view; onCreateOptionsMenu's null
        // check relies on this.
        binding = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Callbacks for clearing the search and for each new query text, which may be null.
     */
    interface Listener {
        fun onReset()
        fun onQueryChanged(query: String?)
    }
}
