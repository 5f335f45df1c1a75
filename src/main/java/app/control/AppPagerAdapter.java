/*
 * Supplies a two-page ViewPager2 of app lists: each page pairs a key with its localized title, and
 * createFragment hands that key to a new AppsListFragment under "arg_key".
 */
package app.control;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evsarel.paquetes.R;

import kotlin.Pair;

public final class AppPagerAdapter
        extends FragmentStateAdapter
{
    public final Pair[] pages;

    public AppPagerAdapter(Fragment fragment)
    {
        super(fragment);
        // The array order fixes the page positions, with 0 for user apps and 1 for system apps,
        // and getItemCount follows its length.
        this.pages = new Pair[]{
                new Pair("user_apps", fragment.getString(R.string.page_user_apps)),
                new Pair("system_apps", fragment.getString(R.string.page_system_apps))};
    }

    @Override
    public Fragment createFragment(final int position)
    {
        final String key = (String) pages[position].getFirst();
        AppsListFragment fragment = new AppsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg_key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() { return pages.length; }
}
