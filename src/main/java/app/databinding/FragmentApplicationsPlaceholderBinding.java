package e1;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_applications_placeholder, built by AppsListFragment (the decompiled code's name p_2). */
public final class p_2 implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    /** root, list and refresh layout under the names AppsListFragment reads. */
    public final ConstraintLayout b;
    public final RecyclerView c;
    public final SwipeRefreshLayout d;

    public p_2(ConstraintLayout root, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.b = root;
        this.c = recyclerView;
        this.d = swipeRefresh;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
