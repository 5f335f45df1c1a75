/*
 * Fills a chart marker with the size of the usage behind a highlighted entry, pairing entries and
 * usages by position.
 */
package app.ui.usage;

import android.content.Context;
import android.widget.TextView;

import com.evsarel.paquetes.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import app.common.model.AppUsage;
import app.common.model.DataSize;

import java.util.List;

/**
 * Chart marker with the traffic behind the highlighted point of an app's usage chart.
 */
public final class UsageMarkerView extends MarkerView {
    public final List<Entry> entries;
    public final List<AppUsage> usages;
    public final TextView valueText;
    public MPPointF offset;

    public UsageMarkerView(List<Entry> entries, List<AppUsage> usages, Context context) {
        super(context, R.layout.higlith_chart);
        this.entries = entries;
        this.usages = usages;
        this.valueText = findViewById(R.id.text_value);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        int index = entries.indexOf(entry);
        // An entry not in the list gives -1 and leaves the previous text in place; an index past
        // the end of usages does the same.
        if (index >= 0 && index < usages.size()) {
            AppUsage usage = usages.get(index);
            // Shows the total of both directions, matching the total column in AppsAdapter.
            DataSize.DataValue value = new DataSize(usage.rxBytes + usage.txBytes).convert(null);
            valueText.setText(value.value + " " + value.dataUnit);
        }
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred above the point
        if (offset == null) {
            // Computed once from the first measured size; for example, 200 by 80 gives (-100,
            // -80), which puts the marker's bottom centre on the point.
            offset = new MPPointF(-(getWidth() / 2f), -getHeight());
        }
        return offset;
    }
}
