package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_events: the events list, its empty view, the progress bar and the
 * type filter.
 */
public final class FragmentEventsBinding {
    public final LinearLayout root;
    public final CardView cardSpinner;
    public final LinearLayoutCompat emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final AppCompatSpinner spinnerFilterEvents;
    public final LinearLayoutCompat toolbar;

    public FragmentEventsBinding(LinearLayout root, CardView cardSpinner, LinearLayoutCompat linNoData, ProgressBar progressBar,
                                 RecyclerView recycler, AppCompatSpinner spinnerFilterEvents, LinearLayoutCompat toolbar) {
        this.root = root;
        this.cardSpinner = cardSpinner;
        this.emptyView = linNoData;
        this.progressBar = progressBar;
        this.recyclerView = recycler;
        this.spinnerFilterEvents = spinnerFilterEvents;
        this.toolbar = toolbar;
    }
}
