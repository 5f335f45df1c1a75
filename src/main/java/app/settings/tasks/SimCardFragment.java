/*
 * Shows the SIMs from PackagesConfigurationViewModel in a spinner, with the network the chosen SIM
 * is set to and buttons to configure or close. The view model's installedSims LiveData feeds an
 * EventsObserver that is given this fragment. The spinner's selection listener reads installedSims
 * by position and passes that SIM's network to setNetwork. The binding exists only from
 * onCreateView to onDestroyView, and onViewCreated wires every listener and the observer after
 * inflation.
 */
package app.settings.tasks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.settings.PackagesConfigurationViewModel;

import activation.async.EventsObserver;
import activation.async.PaymentClickListener;
import app.databinding.FragmentSimCardBinding;
import app.purchase.Sim;
import app.ui.history.FragmentProducer;
import app.ui.history.ViewModelStoreProducer;
import helpers.ActionClickListener;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import java.util.List;

/**
 * Packages configuration of a SIM: its network, found automatically or picked by hand. The SIM
 * first shown is the one of the "default_sim_id" extra.
 */
public final class SimCardFragment extends ComponentFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Non-null only from onCreateView until onDestroyView; code that may run outside that span
     * must check it, as setNetwork does.
     */
    public FragmentSimCardBinding binding;
    /**
     * Read by spinner position in onItemSelected and getSelectedSim, so it must hold the SIMs in
     * the same order the spinner lists them.
     */
    public List<Sim> installedSims;
    /** SIM to select when the SIMs arrive; cleared once applied. */
    public String currentSimId;
    /**
     * Built on the first getViewModel call, in the store that ViewModelStoreProducer gives for a
     * FragmentProducer of this fragment.
     */
    public final Lazy<PackagesConfigurationViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(PackagesConfigurationViewModel.class), new ViewModelStoreProducer(new FragmentProducer(this)), null);

    public final PackagesConfigurationViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the activity was started without this extra.
        currentSimId = requireActivity().getIntent().getStringExtra("default_sim_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSimCardBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.configureButton.setOnClickListener(new PaymentClickListener(binding, this));
        binding.closeButton.setOnClickListener(new ActionClickListener(this));
        // Android also reports the spinner's first selection once its adapter is set, so the first
        // SIM's network is shown without any user action.
        binding.simsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
                setNetwork(installedSims.get(position).network);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Tied to the view's lifecycle, so the observer is removed when the view is destroyed and
        // binding goes null.
        getViewModel().installedSims.observe(getViewLifecycleOwner(), new EventsObserver(this));
    }

    /** The SIM picked in the spinner. */
    public final Sim getSelectedSim() {
        // Needs a selected item: with none the position is INVALID_POSITION (-1), and get throws.
        return installedSims.get(binding.simsSpinner.getSelectedItemPosition());
    }

    /** Shows the network the selected SIM is configured for. */
    public final void setNetwork(String network) {
        if (binding != null) {
            // Example: a SIM that SimRepository.simFor has just stored shows sim_card_network
            // formatted with "none".
            binding.networkText.setText(getString(R.string.sim_card_network, network));
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so this fragment keeps no views of the destroyed hierarchy.
        binding = null;
        super.onDestroyView();
    }
}
