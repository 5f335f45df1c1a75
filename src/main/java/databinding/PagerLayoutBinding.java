/*
 * Holds the views that the pager screens share, built from views the caller has already found.
 * variant is stored as given and this class gives its values no meaning; any code that differs per
 * screen has to branch on it.
 */
package databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the pager screens (fragment_history, fragment_packages): toolbar, tabs and
 * pager. variant records which layout was bound.
 */
public final class PagerLayoutBinding {
    public final CoordinatorLayout root;
    public final ViewPager2 pager;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final int variant;

    public PagerLayoutBinding(CoordinatorLayout root, ViewPager2 pager, TabLayout tabs, Toolbar toolbar, int variant) {
        this.root = root;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.variant = variant;
    }
}
