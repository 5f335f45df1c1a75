/*
 * Draws bars exactly as BarChartRenderer does and adds no drawing of its own; the constructor only
 * passes the chart, its animator and its viewport handler on to the library renderer.
 */
package app.ui.history;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer of the history chart, built on the chart's own animator and viewport.
 */
public final class HistoryChartRenderer extends BarChartRenderer {
    public HistoryChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
