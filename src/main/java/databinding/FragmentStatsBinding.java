/*
 * Holds the views of one inflated fragment_stats layout so callers reach them without looking them
 * up again. inflate builds the tree without attaching it to a parent, and the private constructor
 * finds each view by id once, so a binding can only be made through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.paquetes.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding of fragment_stats: one SIM's summary ring, averages and bag list.
 */
public final class FragmentStatsBinding {
    public final View root;
    public final View emptyView;
    public final View summaryLayout;
    public final RecyclerView userDataList;
    public final CircularProgressIndicator circularProgress;
    public final TextView percentText;
    public final TextView restText;
    public final TextView spentText;
    public final TextView firstValue;
    public final TextView firstUnit;
    public final TextView secondValue;
    public final TextView secondUnit;

    /**
     * Each findViewById runs once here. An id missing from the layout leaves its field null
     * instead of throwing, so the problem shows only when that field is used.
     */
    private FragmentStatsBinding(View root) {
        this.root = root;
        this.emptyView = root.findViewById(R.id.empty_view);
        this.summaryLayout = root.findViewById(R.id.summary_layout);
        this.userDataList = root.findViewById(R.id.user_data_list);
        this.circularProgress = root.findViewById(R.id.circular_progress);
        this.percentText = root.findViewById(R.id.percent_text);
        this.restText = root.findViewById(R.id.rest_text);
        this.spentText = root.findViewById(R.id.spent_text);
        this.firstValue = root.findViewById(R.id.first_value);
        this.firstUnit = root.findViewById(R.id.first_unit);
        this.secondValue = root.findViewById(R.id.second_value);
        this.secondUnit = root.findViewById(R.id.second_unit);
    }

    public static FragmentStatsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves attaching root to whoever adds it to parent; parent only supplies
        // the layout parameters the root is measured with.
        return new FragmentStatsBinding(inflater.inflate(R.layout.fragment_stats, parent, false));
    }
}
