/*
 * Fills the fragment's adapter with the apps behind a tapped pie slice: "Otras" lists every minor
 * app, any other label its matching major app; clearing the selection empties the list.
 */
package app.ui.usage

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class ChartSelectionListener(
        private val fragment: UsageTypeFragment) :
        OnChartValueSelectedListener {

    override fun onValueSelected(entry: Entry?, h: Highlight?) {
        val label = (entry as PieEntry).label
        val items: List<AppUsageState>
        if (label == "Otras") {
            items = fragment.viewModel.minorApps
        } else {
            // A label with no matching major app leaves the list unchanged.
            val usage = fragment.viewModel.majorApps.find { x -> x.app.name == label }
                    ?: return
            items = listOf(usage)
        }
        val adapter = fragment.adapter ?: return
        adapter.setItems(items)
    }

    override fun onNothingSelected() {
        fragment.adapter?.setItems(listOf())
    }
}
