/*
 * Inflates dialog_data_type and keeps the chart, progress bar and empty view found in it. It does
 * not implement ViewBinding, so callers read root directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evsarel.paquetes.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * View binding of dialog_data_type: a bag's usage chart.
 */
public final class DialogDataTypeBinding {
    public final View root;
    public final LineChart lineChart;
    public final ProgressBar progressBar;
    public final LinearLayoutCompat emptyView;

    private DialogDataTypeBinding(View root) {
        this.root = root;
        this.lineChart = root.findViewById(R.id.line_chart);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.emptyView = root.findViewById(R.id.empty_view);
    }

    public static DialogDataTypeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the root take its XML layout params
        // while the caller decides where to add it.
        return new DialogDataTypeBinding(inflater.inflate(R.layout.dialog_data_type, parent, false));
    }
}
