/*
 * Holds view references for two layouts in one class. The public constructor takes the events-list
 * views directly. inflateAppControl inflates activity_app_control; its private constructor then
 * looks up the header views and binds the nested content, and it leaves the events-list fields
 * null. Events-list fields are final, while the app-control fields are mutable and are null on
 * events-list instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.paquetes.R;

import app.databinding.AppControlContentBinding;

/**
 * View binding of fragment_events (the events list, its empty view, the progress bar and the type
 * filter) and of activity_app_control (AppControlActivity); each constructor fills its own layout.
 */
public final class FragmentEventsBinding {
    public final LinearLayout root;
    public final CardView cardSpinner;
    public final LinearLayoutCompat emptyView;
    /** The same empty view, under the name of its layout id. */
    public final LinearLayoutCompat linNoData;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final AppCompatSpinner spinnerFilterEvents;
    public final LinearLayoutCompat toolbar;
    // activity_app_control
    public ImageButton back;
    public AppCompatImageView icon;
    public AppCompatTextView textAppName, textPackageName;
    public Button open;
    public AppControlContentBinding content;

    public FragmentEventsBinding(LinearLayout root, CardView cardSpinner, LinearLayoutCompat linNoData, ProgressBar progressBar,
                                 RecyclerView recycler, AppCompatSpinner spinnerFilterEvents, LinearLayoutCompat toolbar) {
        this.root = root;
        this.cardSpinner = cardSpinner;
        this.emptyView = linNoData;
        // Both fields reference the same view object.
        this.linNoData = linNoData;
        this.progressBar = progressBar;
        this.recyclerView = recycler;
        this.spinnerFilterEvents = spinnerFilterEvents;
        this.toolbar = toolbar;
    }

    private FragmentEventsBinding(LinearLayout root) {
        // The nulls are passed so the final events-list fields are assigned before the lookups
        // below run.
        this(root, null, null, null, null, null, null);
        // findViewById returns null for an id missing from the layout, so any of these fields can
        // end up null here without an error.
        back = root.findViewById(R.id.back);
        icon = root.findViewById(R.id.icon);
        textAppName = root.findViewById(R.id.text_app_name);
        textPackageName = root.findViewById(R.id.text_package_name);
        open = root.findViewById(R.id.open);
        // The included content layout gets its own binding from its root view.
        content = AppControlContentBinding.bind(root.findViewById(R.id.content));
    }

    /** activity_app_control. */
    public static FragmentEventsBinding inflateAppControl(LayoutInflater inflater) {
        // No parent is given, so the root's XML layout params are dropped and the view is not
        // attached anywhere.
        return new FragmentEventsBinding((LinearLayout) inflater.inflate(R.layout.activity_app_control, null, false));
    }
}
