/*
 * Shows the per-app traffic of one traffic type as a pie chart and a list, and reloads it on a
 * pull or when the parent usage screen changes. onCreateView inflates the layout and keeps its
 * views in a ListLayoutBinding. onViewCreated sets the page's traffic type and wires the chart
 * listener, swipe refresh and both observers. refresh copies the parent screen's days and usage
 * options into this page's view model, shows the spinner and runs refreshData in the view's
 * lifecycle scope.
 */
package app.ui.usage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import activation.async.EventsObserver
import app.databinding.ListLayoutBinding
import com.evsarel.paquetes.R
import com.evsarel.paquetes.repositories.models.TrafficType
import com.evsarel.paquetes.ui.usage.UsageFragment
import com.evsarel.paquetes.ui.usage.UsageViewModel
import com.github.mikephil.charting.charts.PieChart
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

/**
 * One page of the usage screen: the traffic of the apps of one traffic type ("fragment_type", a
 * TrafficType ordinal) in a pie chart and a list.
 */
class UsageTypeFragment : HiltUsageTypeFragment() {
    val viewModel: UsageViewModel by viewModels()

    @JvmField
    var adapter: UsageAppsListAdapter? = null

    @JvmField
    var binding: ListLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The casts in onViewCreated read pieChart as a PieChart and secondaryView as a
        // SwipeRefreshLayout, so these ids must resolve to those view types.
        val binding = ListLayoutBinding(inflater.inflate(R.layout.fragment_usage_type, container, false),
            R.id.recycler_apps, R.id.swipe_refresh, R.id.pie_chart, View.NO_ID)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = null
        // getInt returns 0 for a missing key, which selects the first TrafficType; a number past
        // the last ordinal throws.
        viewModel.trafficType = TrafficType.values()[requireArguments().getInt("fragment_type")]
        // Non-null here because onCreateView has just set it and onDestroyView has not yet cleared
        // it.
        val binding = binding!!
        val chart = binding.pieChart as PieChart
        chart.description.isEnabled = false
        chart.setOnChartValueSelectedListener(ChartSelectionListener(this))
        (binding.secondaryView as SwipeRefreshLayout).setOnRefreshListener { refresh() }
        viewModel.liveResult.observe(viewLifecycleOwner, EventsObserver(this))
        // The screen's period and display choices reach every page
        (requireParentFragment() as UsageFragment).viewModel.value.changes.observe(viewLifecycleOwner) { refresh() }
    }

    /**
     * Needs a live view, because viewLifecycleOwner throws when there is none.
     */
    fun refresh() {
        val screen = (requireParentFragment() as UsageFragment).viewModel.value
        viewModel.days = screen.days
        viewModel.usageOptions = screen.usageOptions
        (binding?.secondaryView as? SwipeRefreshLayout)?.isRefreshing = true
        viewLifecycleOwner.lifecycleScope.launch { refreshData(viewModel) }
    }

    override fun onDestroyView() {
        // Cleared so the views are not held after they are gone; the safe call in refresh then
        // skips the spinner.
        binding = null
        super.onDestroyView()
    }
}
