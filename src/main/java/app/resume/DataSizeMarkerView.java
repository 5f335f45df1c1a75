/*
 * Shows a popup over a highlighted chart point with the byte count behind that point in a readable
 * unit. refreshContent matches the highlighted entry to a usage record by list position, scales
 * its bytes to the largest unit reached and writes the text; getOffset then places the popup
 * relative to the point.
 */
package app.resume;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.common.model.DataSize;
import app.purchase.UsageGeneral;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.evsarel.paquetes.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DataSizeMarkerView extends MarkerView {
    /**
     * entries and sizes are parallel lists: the record at index i supplies the bytes shown for
     * entry i.
     */
    public final List<Entry> entries;
    public final List<UsageGeneral> sizes;
    public final TextView valueText;
    public MPPointF offset;

    public DataSizeMarkerView(List<Entry> entries, List<UsageGeneral> sizes, Context context) {
        super(context, R.layout.higlith_chart);
        this.entries = entries;
        this.sizes = sizes;
        View viewById = findViewById(R.id.text_value);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(R.id.text_value)");
        this.valueText = (TextView) viewById;
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        Intrinsics.checkNotNullParameter(this.entries, "$this$indexOf");
        int index = this.entries.indexOf(entry);
        // An entry missing from entries, or whose index is past the end of sizes, leaves the
        // previous text in place instead of throwing.
        boolean inRange = index >= 0 && index < this.sizes.size();
        if (inRange) {
            double size = this.sizes.get(index).bytes;
            // Largest unit the size reaches
            final DataSize.DataUnit dataUnit = size >= 1.073741824E9d ? DataSize.DataUnit.GB : size >= 1048576.0d ? DataSize.DataUnit.MB : size >= 1024.0d ? DataSize.DataUnit.KB : DataSize.DataUnit.B;
            final int ordinal = dataUnit.ordinal();
            if (ordinal == 1) {
                size /= 1024.0d;
            } else if (ordinal == 2) {
                size /= 1048576.0d;
            } else if (ordinal == 3) {
                size /= 1.073741824E9d;
            }
            Intrinsics.checkNotNullParameter(dataUnit, "dataUnit");
            // Rounds to two decimals and appends the unit's enum name; for example, 5,000,000
            // bytes reaches the MB threshold but not GB, and 4.768… prints as 4.77.
            this.valueText.setText((Math.round(size * 100) / 100.0d) + " " + dataUnit.name());
        }
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally above the highlighted point
        if (this.offset == null) {
            // Computed once and cached, so it uses the view's size at the first call; the width is
            // halved with integer division.
            this.offset = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return this.offset;
    }
}
