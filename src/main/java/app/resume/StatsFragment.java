/*
 * Shows one SIM's statistics page. onCreate reads the SIM id and onCreateView inflates the
 * binding. onViewCreated ties two observers on the view model to the view's lifecycle and starts a
 * coroutine that loads the bag data for that id. The binding and all view work are limited to the
 * time between onCreateView and onDestroyView.
 */
package app.resume;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;

import com.evsarel.paquetes.ui.resume.ResumeViewModel;

import app.ui.history.FragmentProducer;
import app.ui.history.ViewModelStoreProducer;
import databinding.FragmentStatsBinding;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One SIM's page of the resume screen: the summary of its bags, the averages and the bag list.
 * Needs the "sim_id" argument.
 */
public final class StatsFragment extends HiltStatsFragment {
    /**
     * Stays null when the fragment has no arguments, and null is then passed on to the coroutine.
     */
    public String simID;
    public FragmentStatsBinding binding;
    public UserDataAdapter adapter;
    /** One view model per page, so each SIM keeps its own state. */
    public final Lazy<ResumeViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ResumeViewModel.class), new ViewModelStoreProducer(new FragmentProducer(this)), null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            simID = arguments.getString("sim_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStatsBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared for each new view, so an adapter built for a destroyed view is not reused.
        adapter = null;
        ResumeViewModel model = viewModel.getValue();
        model.resultLiveData.observe(getViewLifecycleOwner(), new ResumeStateObserver(this, 0));
        model.averagesLiveData.observe(getViewLifecycleOwner(), new ResumeStateObserver(this, 1));
        // Copied to a local, so the coroutine works with the id as it is at launch.
        String simId = simID;
        // The view lifecycle scope cancels this coroutine when the view is destroyed, so it
        // doesn't outlive the binding.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new UserDataBytesCoroutine(model, simId).invoke(continuation));
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
