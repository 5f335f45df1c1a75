/*
 * Forwards each toggle of a switch, together with the DataStore, to BubbleAllWayCollector as a
 * coroutine in the view model's scope.
 */
package app.dashboard;

import android.widget.CompoundButton;

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BubbleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DashboardViewModel viewModel;
    public final DataStore<Preferences> state;


    public BubbleSwitchListener(DashboardViewModel viewModel, DataStore<Preferences> state) {
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Runs on Dispatchers.IO, off the main thread. Each toggle launches its own coroutine and
        // none cancels an earlier one, so close toggles may overlap.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new BubbleAllWayCollector(this.state, isChecked, null));
    }
}
