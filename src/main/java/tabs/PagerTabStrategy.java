package tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.history.HistoryPagerAdapter;
import kotlin.Pair;

/**
 * Titles the tabs of a traffic-type pager with the names its adapter holds.
 */
public final class PagerTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final HistoryPagerAdapter adapter;

    public PagerTabStrategy(HistoryPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText((String) ((Pair) adapter.tabs.get(position)).getSecond());
    }
}
