/*
 * Screen for choosing the mobile-data SIM and the voice SIM from two spinners, backed by
 * SimsConfigurationViewModel. The view model's simsConfigurator publishes the SIM list as
 * LiveData, and SpinnerBinder fills both spinners from it. fillSims asks for that list, and the
 * save button's ClickHandler reads both spinners.
 */
package app.settings.tasks;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.settings.SimsConfigurationViewModel;

import app.control.ClickHandler;
import app.ui.history.FragmentProducer;
import app.ui.history.ViewModelStoreProducer;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Default SIMs: the SIM for mobile data and the SIM for calls and USSD.
 */
public class SimSelectionFragment extends SizedComponentFragment {
    /**
     * Private; subclasses reach the view model through getViewModel, which creates it on first
     * use.
     */
    private final Lazy<SimsConfigurationViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(SimsConfigurationViewModel.class), new ViewModelStoreProducer(new FragmentProducer(this)), null);

    public SimSelectionFragment() {
        // The base class inflates this layout, and onViewCreated relies on it having both spinners
        // and btn_save.
        super(R.layout.fragment_sims_settings);
    }

    public final SimsConfigurationViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatSpinner dataSpinner = view.findViewById(R.id.data_sim_spinner);
        AppCompatSpinner voiceSpinner = view.findViewById(R.id.voice_sim_spinner);
        SimsDelegate sims = getViewModel().simsConfigurator;
        // The observer is registered before fillSims runs and is tied to the view's lifecycle, so
        // it stops with the view.
        sims.getSims().observe(getViewLifecycleOwner(), new SpinnerBinder(dataSpinner, voiceSpinner));
        sims.fillSims();
        // The cast holds only when this is a SimsSettingsFragment or a subclass such as
        // SimSlotSettingsFragment; a plain SimSelectionFragment throws ClassCastException here.
        view.findViewById(R.id.btn_save).setOnClickListener(new ClickHandler((SimsSettingsFragment) this, dataSpinner, voiceSpinner));
    }
}
