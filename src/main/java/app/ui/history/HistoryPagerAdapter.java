/*
 * A ViewPager2 adapter whose mode is fixed by the constructor used. A list of Sim objects gives
 * one history, package-list or stats page per SIM, and the fragment-only constructor builds four
 * traffic-type tabs. Each page is a new fragment whose arguments carry the SIM id under "sim_id"
 * or a traffic type's ordinal under "fragment_type". The page count follows tabs, which setTabs
 * can replace.
 */
package app.ui.history;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.repositories.models.TrafficType;
import com.evsarel.paquetes.ui.resume.ResumeFragment;

import app.packages.async.PackageListFragment;
import app.purchase.Sim;
import app.resume.StatsFragment;
import app.ui.usage.UsageTypeFragment;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unchecked")
public final class HistoryPagerAdapter extends FragmentStateAdapter {

	// Kind of pages: 0 history per sim, 1 packages per sim, 2 resume per sim, 3 one page per traffic type.
	public final int mode;
	/**
	 * Holds Sim objects in modes 0 to 2 and pairs of traffic type and title in mode 3.
	 * createFragment casts elements by mode, so mismatched elements throw ClassCastException.
	 */
	public List tabs;

	public HistoryPagerAdapter(Fragment fragment) {
		super(fragment);
		this.mode = 3;
		this.tabs = Arrays.asList(new Pair[]{
				new Pair<>(TrafficType.International, fragment.getString(R.string.tab_international)),
				new Pair<>(TrafficType.National, fragment.getString(R.string.tab_national)),
				new Pair<>(TrafficType.Messaging, fragment.getString(R.string.tab_messaging)),
				new Pair<>(TrafficType.Free, fragment.getString(R.string.tab_free))});
	}

	@Override
	public int getItemCount() {
		return this.tabs.size();
	}

	@Override
	public Fragment createFragment(int position) {
		switch (mode) {
			case 0: {
				Sim sim = (Sim) this.tabs.get(position);
				Intrinsics.checkNotNullParameter(sim, "sim");
				Fragment fragment = new HistoryHolderFragment();
				Bundle args = new Bundle();
				args.putString("sim_id", sim.simId);
				fragment.setArguments(args);
				return fragment;
			}
			case 1: {
				String simId = ((Sim) this.tabs.get(position)).simId;
				Intrinsics.checkNotNullParameter(simId, "simID");
				Fragment fragment = new PackageListFragment();
				Bundle args = new Bundle();
				args.putString("sim_id", simId);
				fragment.setArguments(args);
				return fragment;
			}
			case 2: {
				String simId = ((Sim) this.tabs.get(position)).simId;
				Intrinsics.checkNotNullParameter(simId, "simID");
				Fragment fragment = new StatsFragment();
				Bundle args = new Bundle();
				args.putString("sim_id", simId);
				fragment.setArguments(args);
				return fragment;
			}
			default: {
				TrafficType type = (TrafficType) ((Pair) this.tabs.get(position)).getFirst();
				Intrinsics.checkNotNullParameter(type, "type");
				Fragment fragment = new UsageTypeFragment();
				Bundle args = new Bundle();
				// The ordinal ties each page to TrafficType's declaration order, so reordering
				// that enum changes which type a page shows.
				args.putInt("fragment_type", type.ordinal());
				fragment.setArguments(args);
				return fragment;
			}
		}
	}

	/**
	 * Elements must fit the mode set at construction, because createFragment casts them.
	 */
	public void setTabs(List tabs) {
		Intrinsics.checkNotNullParameter(tabs, "<set-?>");
		this.tabs = tabs;
	}

	public HistoryPagerAdapter(Fragment fragment, List tabs) {
		super(fragment);
		this.mode = 0;
		Intrinsics.checkNotNullParameter(tabs, "sims");
		this.tabs = tabs;
	}

	/**
	 * Overload resolution picks this stats mode only when the argument's static type is
	 * ResumeFragment; the same object typed as Fragment gets history pages.
	 */
	public HistoryPagerAdapter(ResumeFragment fragment, List tabs) {
		super(fragment);
		this.mode = 2;
		Intrinsics.checkNotNullParameter(tabs, "sims");
		this.tabs = tabs;
	}

	/**
	 * Putting the list first selects package-list pages.
	 */
	public HistoryPagerAdapter(List tabs, Fragment fragment) {
		super(fragment);
		this.mode = 1;
		Intrinsics.checkNotNullParameter(tabs, "sims");
		this.tabs = tabs;
	}
}
