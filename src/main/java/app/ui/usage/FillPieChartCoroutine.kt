/*
 * Splits app usages by a cutoff of one percent of the threshold and stores the major and minor
 * lists in the view model, where the selection listener later reads them. It then builds a chart
 * with one slice per major app plus one gray "Otras" slice, and only applies it to the chart on
 * the main thread.
 */
package app.ui.usage

import android.graphics.Color
import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.evsarel.paquetes.ui.usage.UsageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// fill a data set taking a threshold as the limit to categorize other
suspend fun fillPieChart(viewModel: UsageViewModel, threshold: Long,
                 entries: List<AppUsageState>, chart: PieChart) {
    val traffics: MutableList<PieEntry> = mutableListOf()
    // Integer division: a threshold of 10000 gives 100, so a total of 100 bytes is minor and 101
    // is major; 199 gives 1.
    val onePercent = threshold / 100
    // divide into major and minor consumers
    viewModel.majorApps.clear()
    viewModel.minorApps.clear()
    for (usage in entries) {
        if (usage.app.plan!!.let { it.rxBytes + it.txBytes } > onePercent)
            viewModel.majorApps.add(usage)
        else viewModel.minorApps.add(usage)
    }
    val major = viewModel.majorApps
    val minor = viewModel.minorApps
    val colors = mutableListOf<Int>()
    for (usage in major) {
        val bytes = usage.app.plan!!.let { it.rxBytes + it.txBytes }.toFloat()
        traffics.add(PieEntry(bytes, usage.app.name))
        // Colors are added in the same order as the slices, so each slice takes its app's index as
        // its color.
        colors.add(usage.index)
    }
    if (minor.isNotEmpty()) {
        // The slice stands for every minor app, so it holds their sum.
        val value = minor.sumOf { it.app.plan!!.let { usage -> usage.rxBytes + usage.txBytes } }.toFloat()
        traffics.add(PieEntry(value, "Otras"))
        for (usage in minor)
            usage.index = Color.GRAY
        colors.add(Color.GRAY)
    }
    val trafficsDataSet = PieDataSet(traffics, "")

    trafficsDataSet.setValueTextSize(11f)
    trafficsDataSet.setColors(colors)
    val data = PieData(trafficsDataSet)
    data.setDrawValues(false)

    withContext(Dispatchers.Main) {
        chart.setData(data)
        chart.animateY(1000, Easing.EaseInOutCubic) //To animate the pie chart
        chart.postInvalidate()
        chart.visibility = View.VISIBLE
    }
}
