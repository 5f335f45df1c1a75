/*
 * Serves four layouts from one class. Two public constructors wrap views the caller already has,
 * bind() looks up the app header by id, and inflate() builds fragment_applications. Each path
 * fills only its own fields, so the meaning of primaryView, firstView and secondView depends on
 * which path built the instance, and unfilled fields are null. getRoot casts the stored root to
 * whatever type the call site expects.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.views.CircleView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding shared by several layouts; each constructor fills the views of its own layout.
 */
public final class UsageDetailsBinding {
    public final View root;
    public Object firstView;
    public View secondView;
    public View thirdView;
    public View fourthView;
    public View primaryView;
    public View chart;
    public View barChart;
    public View progressBar;
    public View recyclerView;
    // fragment_applications
    public Toolbar toolbar;
    public TabLayout tabs;
    public ViewPager2 viewPager;
    public FloatingActionButton fabUp;

    /** fragment_usage_app_details: the included header, the line chart, progress and list. */
    public UsageDetailsBinding(LinearLayout root, UsageDetailsBinding include, LineChart chart, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        // firstView is an Object so that it can hold either this nested header binding or, from
        // bind(), the icon ImageView; callers must cast it back.
        this.firstView = include;
        this.secondView = chart;
        // The line chart lands in both secondView and primaryView, while the chart and barChart
        // fields stay null for this layout.
        this.primaryView = chart;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /** fragment_history_holder: the bar chart, the empty view, progress and list. */
    public UsageDetailsBinding(ConstraintLayout root, BarChart chart, LinearLayoutCompat linNoData, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.chart = chart;
        this.barChart = chart;
        // Here primaryView is the no-data layout, not a chart as in the constructor above.
        this.primaryView = linNoData;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    private UsageDetailsBinding(View root, ImageView icon, CircleView circle, TextView label, TextView plan) {
        this.root = root;
        this.firstView = icon;
        this.secondView = circle;
        this.thirdView = label;
        this.fourthView = plan;
    }

    /** The app header (layout_app_header): icon, circle, label and plan size. */
    public static UsageDetailsBinding bind(View view) {
        return new UsageDetailsBinding(view, view.findViewById(R.id.app_icon), view.findViewById(R.id.app_circle),
                view.findViewById(R.id.app_label), view.findViewById(R.id.app_plan));
    }

    private UsageDetailsBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        tabs = root.findViewById(R.id.tabs);
        viewPager = root.findViewById(R.id.view_pager);
        fabUp = root.findViewById(R.id.fab_up);
    }

    /** fragment_applications (ApplicationsFragment): toolbar, tabs, pager and the scroll-up button. */
    public static UsageDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // When attach is true, LayoutInflater.inflate returns the parent rather than the new
        // layout, so root becomes the parent and the lookups search the whole parent.
        return new UsageDetailsBinding(inflater.inflate(R.layout.fragment_applications, parent, attach));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getRoot() {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) root;
    }
}
