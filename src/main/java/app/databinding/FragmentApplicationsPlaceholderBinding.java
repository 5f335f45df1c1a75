/*
 * Holds the root, list and pull-to-refresh views of fragment_applications_placeholder as given by
 * its caller, and returns the ConstraintLayout as the root.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_applications_placeholder, built by AppsListFragment. */
public final class FragmentApplicationsPlaceholderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Arguments are stored with no lookups or null checks, so the caller must pass views from the
     * same inflated layout.
     */
    public FragmentApplicationsPlaceholderBinding(ConstraintLayout root, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
