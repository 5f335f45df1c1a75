/*
 * Bottom sheet that lists stored log events and lets the user filter them by level with a spinner.
 * onCreateView binds the views by ID. onViewCreated wires the spinner to the adapter's filter and
 * starts observing the event table as LiveData tied to the view lifecycle. setEmptyViewVisible
 * shows or hides the no-data panel. The adapter field is not assigned in this class, and spinner
 * changes are ignored while it is null.
 */
package app.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import activation.async.EventsObserver;

import app.binding.FragmentEventsBinding;

import app.log.EventRepository;
import app.log.LogEvent;

import com.peltavik.persistentlog.LogLevel;

import com.evsarel.paquetes.R;

import helpers.FileShareHelper;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.Flow;

public final class EventsFragment extends HiltBottomSheetFragment {

    /**
     * Read by the spinner listener, which skips filtering while this is null.
     */
    public EventsAdapter adapter;

    /**
     * The view model is created on first access and stored in this fragment's own ViewModelStore.
     * The null factory producer means the fragment's default factory is used, which the base class
     * supplies.
     */
    public final Lazy<EventsViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(EventsViewModel.class),
            new ViewModelStoreProducer(new FragmentProducer(this)),
            null
    );

    /**
     * Filled by the base class's inject() during onAttach, so it is null before the first attach.
     */
    @Inject
    public FileShareHelper fileShareHelper;

    /**
     * Set by onCreateView and cleared in onDestroy; setEmptyViewVisible must run only between
     * those two.
     */
    public FragmentEventsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment's own inflater is used rather than the parameter. It passes through the
        // base class's onGetLayoutInflater, so inflated views carry the component context wrapper.
        View view = getLayoutInflater().inflate(R.layout.fragment_events, container, false);
        // missingId tracks the view being looked up so that the thrown exception names the first
        // one not found.
        int missingId = R.id.card_spinner;
        CardView cardSpinner = (CardView) ViewBindings.findChildViewById(view, R.id.card_spinner);
        if (cardSpinner != null) {
            missingId = R.id.lin_no_data;
            LinearLayoutCompat linNoData = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.lin_no_data);
            if (linNoData != null) {
                missingId = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.recycler;
                    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
                    if (recycler != null) {
                        missingId = R.id.spinner_filter_events;
                        AppCompatSpinner spinnerFilterEvents = (AppCompatSpinner) ViewBindings.findChildViewById(view, R.id.spinner_filter_events);
                        if (spinnerFilterEvents != null) {
                            missingId = R.id.toolbar;
                            LinearLayoutCompat toolbar = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                // The layout root must be a LinearLayout or this cast fails.
                                LinearLayout root = (LinearLayout) view;
                                binding = new FragmentEventsBinding(root, cardSpinner, linNoData, progressBar, recycler, spinnerFilterEvents, toolbar);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Configurar listener del Spinner
        binding.spinnerFilterEvents.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections made before the adapter exists change nothing and are not replayed
                // later.
                if (adapter != null) {
                    LogLevel type;
                    // Position 0 and any position past 3 clear the filter; positions 1, 2 and 3
                    // select Error, Info and Warning.
                    switch (position) {
                        case 1:
                            type = LogLevel.Error;
                            break;
                        case 2:
                            type = LogLevel.Info;
                            break;
                        case 3:
                            type = LogLevel.Warning;
                            break;
                        default:
                            type = null;
                            break;
                    }
                    adapter.filterType = type;
                    // Filtering restarts from the adapter's full list, so the new filter replaces
                    // the old one instead of stacking on it.
                    adapter.updateEvents(adapter.events);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Reading the lazy value creates the view model now, and the result is only null-checked.
        // The event list is then observed with the view lifecycle owner, so delivery stops once
        // the view is destroyed even if the fragment lives on.
        Objects.requireNonNull(viewModel.getValue());
        // Obtiene el Flow de eventos desde el repositorio
        Flow<List<LogEvent>> eventsFlow = EventRepository.Companion.getInstance().database.eventDao().observeAll();

        // Convierte el Flow a LiveData
        LiveData<List<LogEvent>> eventLiveData = FlowLiveDataConversions.asLiveData(new MappedEventsFlow(eventsFlow));

        // Observa el LiveData
        eventLiveData.observe(getViewLifecycleOwner(), new EventsObserver(this));
    }


    /**
     * GONE also frees the panel's layout space, unlike INVISIBLE.
     */
    public final void setEmptyViewVisible(boolean isVisible) {
        if (isVisible) {
            binding.linNoData.setVisibility(View.VISIBLE);
        } else {
            binding.linNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, any call that reads binding, such as setEmptyViewVisible, would throw.
        binding = null; // Liberar binding
    }
}
