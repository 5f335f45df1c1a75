package app.dashboard;

import android.widget.CompoundButton;

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import m8.o0_2;

public final class BubbleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DashboardViewModel viewModel;
    public final DataStore<Preferences> state;


    public BubbleSwitchListener(DashboardViewModel viewModel, DataStore<Preferences> state) {
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Every toggle, including programmatic setChecked calls, starts a new
        // BubbleAllWayCollector with the new state.
        k8.d_2.g(h.a_2.k(this.viewModel), o0_2.c, null, new BubbleAllWayCollector(this.state, isChecked, null), 2, null);
    }
}
