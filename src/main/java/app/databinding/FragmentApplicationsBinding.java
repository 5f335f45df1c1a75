package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evsarel.paquetes.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/** Binding of fragment_applications (ApplicationsFragment). */
public final class FragmentApplicationsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final TabLayout tabs;
    public final ViewPager2 viewPager;
    public final FloatingActionButton fabUp;

    private FragmentApplicationsBinding(CoordinatorLayout root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        tabs = root.findViewById(R.id.tabs);
        viewPager = root.findViewById(R.id.view_pager);
        fabUp = root.findViewById(R.id.fab_up);
    }

    public static FragmentApplicationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentApplicationsBinding(
                (CoordinatorLayout) inflater.inflate(R.layout.fragment_applications, parent, attach));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
