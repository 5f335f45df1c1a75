package app.packages.async;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.packages.PackagesViewModel;

import activation.async.EventsObserver;
import app.databinding.ListLayoutBinding;
import app.purchase.Sim;
import app.ui.history.FragmentProducer;
import app.ui.history.ViewModelStoreProducer;
import helpers.ActionClickListener;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One SIM's page of the packages screen: the catalogue for the SIM's network, in sections. Needs
 * the "sim_id" argument.
 */
public final class PackageListFragment extends HiltInjectableFragment implements PackagesViewModel.PackageListener {
    public static final int DEFAULT_INDEX = 0;
    /** The SIM whose packages are listed, set when they arrive. */
    public Sim sim;
    public ListLayoutBinding binding;
    public PackageListAdapter adapter;
    public final Lazy<PackagesViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(PackagesViewModel.class), new ViewModelStoreProducer(new FragmentProducer(this)), null);

    public final PackagesViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new ListLayoutBinding(inflater.inflate(R.layout.fragment_package_list, container, false),
                R.id.lin_no_packages, R.id.recycler_packages, View.NO_ID, R.id.btn_configure);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = null;
        binding.actionButton.setOnClickListener(new ActionClickListener(this));
        PackagesViewModel model = getViewModel();
        model.packageList.observe(getViewLifecycleOwner(), new EventsObserver(this));
    }

    /** Loads the catalogue each time the page is shown: back from "Configurar", the SIM's network may be new. */
    @Override
    public void onResume() {
        super.onResume();
        PackagesViewModel model = getViewModel();
        String simId = requireArguments().getString("sim_id");
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SimAndPackagesLambdaKt.simAndPackagesLambda(model, simId, continuation));
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onEmpty() {
        Toast.makeText(requireContext(), R.string.purchase_sent, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError() {
        Toast.makeText(requireContext(), R.string.purchase_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRetry() {
        Toast.makeText(requireContext(), R.string.purchase_retry, Toast.LENGTH_LONG).show();
    }
}
