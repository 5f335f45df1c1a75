/*
 * Inflates fragment_resume without attaching it to a parent, and the private constructor resolves
 * each view by id once, so a binding can only be made through inflate.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evsarel.paquetes.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_resume.
 */
public final class FragmentResumeBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final ProgressBar loading;
    public final Button btnSync;
    public final Button btnFilter;
    public final Button btnChart;
    public final TabLayout tabs;
    public final ViewPager2 pager;
    public final ExtendedFloatingActionButton fab;

    private FragmentResumeBinding(View root) {
        // The cast requires the layout's top view to be a CoordinatorLayout; any other root type
        // throws ClassCastException during inflate.
        this.root = (CoordinatorLayout) root;
        // An id absent from the layout leaves its field null instead of failing here.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.loading = root.findViewById(R.id.loading);
        this.btnSync = root.findViewById(R.id.btn_sync);
        this.btnFilter = root.findViewById(R.id.btn_filter);
        this.btnChart = root.findViewById(R.id.btn_chart);
        this.tabs = root.findViewById(R.id.tabs);
        this.pager = root.findViewById(R.id.pager);
        this.fab = root.findViewById(R.id.fab);
    }

    public static FragmentResumeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves adding root to the caller; parent only supplies its layout
        // parameters.
        return new FragmentResumeBinding(inflater.inflate(R.layout.fragment_resume, parent, false));
    }
}
