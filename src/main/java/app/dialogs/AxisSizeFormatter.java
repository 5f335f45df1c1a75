/*
 * Hands every axis label to one SizeAxisFormatter, so the bag chart's size labels always match the
 * usage chart's; only axis labels are overridden.
 */
package app.dialogs;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import app.ui.usage.SizeAxisFormatter;

/**
 * The size axis labels of the bag chart, as the usage chart writes them.
 */
public final class AxisSizeFormatter extends ValueFormatter {
    private final SizeAxisFormatter sizes = new SizeAxisFormatter();

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return sizes.getAxisLabel(value, axis);
    }
}
