/*
 * Shows one page of the applications screen as a swipe-to-refresh list, with the page chosen by
 * the arg_key argument. onCreate stores the key, onCreateView inflates and binds the layout and
 * starts the refresh spinner, and onViewCreated combines the repository's grouped app flow with
 * the settings DataStore, then observes the result for the view's lifetime. The
 * ApplicationsViewModel is shared through the parent fragment, so sibling pages use the same
 * search job, updated-app list and refresh listener. Tapping an app opens AppControlActivity
 * through appLauncher, and the app it returns is written back into the view model and the adapter
 * by AppsListener.
 */
package app.control;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.DataStoresKt;
import app.purchase.App;
import app.purchase.AppEntry;
import app.repository.AppRepositoryFlowByGroup;
import app.repository.AppRepository;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.applications.AppControlActivity;
import com.evsarel.paquetes.ui.applications.ApplicationsEvent;
import com.evsarel.paquetes.ui.applications.ApplicationsFragment;
import com.evsarel.paquetes.ui.applications.ApplicationsViewModel;

import activation.async.EventsObserver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentActivity;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.flow.FlowKt;
import app.databinding.FragmentApplicationsPlaceholderBinding;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContract;

import androidx.lifecycle.ViewModelLazy;

import helpers.UiHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.Flow;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AppsListFragment extends HiltAppsListFragment implements AppsListAdapterBase.Callback, ApplicationsFragment.Listener {
    /**
     * Position that scrollToTop jumps to; it is set to 0, the first row, in the static block.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Valid only between onCreateView and onDestroyView; it is null outside that window, and the
     * checkNotNull calls throw if it is read then.
     */
    public FragmentApplicationsPlaceholderBinding binding;
    public AppsListAdapterBase adapter;
    /**
     * Page key read in onViewCreated to choose which apps the combined flow yields; it is set in
     * onCreate, which runs before the view is created.
     */
    public String key;
    /** The key of the page, under the name the list observer reads. */
    public String listMode;
    /**
     * Must be registered during construction, because registerForActivityResult may only be called
     * before the fragment is created.
     */
    public final ActivityResultLauncher<App> appLauncher;
    public final Lazy viewModelLazy;

    public AppsListFragment() {
        // The owner producer returns the parent fragment, so the view model lives in the parent's
        // store and all pages under that parent get one instance.
        viewModelLazy = new ViewModelLazy<ApplicationsViewModel>(
                Reflection.getOrCreateKotlinClass(ApplicationsViewModel.class),
                new ViewModelStoreProvider(new ParentFragmentProvider()),
                this::getDefaultViewModelProviderFactory
        );

        // Sends the chosen App to AppControlActivity as a parcelable extra and reads the same
        // extra back from the result intent.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContract() {
            @Override
            public Intent createIntent(Context context, Object result) {
                App app = (App) result;
                Intrinsics.checkNotNullParameter(context, "context");

                Intent intent = (new Intent(context, AppControlActivity.class))
                        .putExtra("com.evsarel.paquetes.ui.applications.extra.APP", app);
                Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, AppContr\u2026ctivity.EXTRA_APP, input)");
                return intent;
            }

            @Override
            public Object parseResult(int resultCode, Intent intent) {
                // -1 is Activity.RESULT_OK; any other result code, or a missing intent, gives
                // null, and AppsListener ignores a null result.
                return resultCode != -1
                        || intent == null
                        ? null
                        : intent.getParcelableExtra("com.evsarel.paquetes.ui.applications.extra.APP");

            }
        }, new AppsListener(this));

        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026eApp(app)\n        }\n    }");
        appLauncher = launcher;
    }

    public final ApplicationsViewModel getViewModel() {
        return (ApplicationsViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_applications_placeholder, container, false);
        // missingId follows the lookups, so the exception below names the first view that was not
        // found, the list first and then the refresh layout.
        int missingId = R.id.apps_list;
        RecyclerView appsView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.apps_list);
        if (appsView != null) {
            missingId = R.id.refresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.refresh);
            if (swipeRefresh != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                this.binding = new FragmentApplicationsPlaceholderBinding(root, appsView, swipeRefresh);
                FragmentActivity activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                UiHelper helper = new UiHelper(activity);
                FragmentApplicationsPlaceholderBinding binding = this.binding;

                Intrinsics.checkNotNull(binding);

                SwipeRefreshLayout refreshLayout = binding.swipeRefresh;

                Intrinsics.checkNotNullExpressionValue(refreshLayout, "this");
                helper.configure(refreshLayout);
                // The spinner is shown from the start because the list is still loading when the
                // view is first shown.
                refreshLayout.setRefreshing(true);

                FragmentApplicationsPlaceholderBinding currentBinding = this.binding;
                Intrinsics.checkNotNull(currentBinding);

                ConstraintLayout rootView = currentBinding.root;
                Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");

                return rootView;
            }
        }

        // Reached only when a required child view is missing from the inflated layout.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));

        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentApplicationsPlaceholderBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // The same AppsListener class also receives activity results; here it handles
        // pull-to-refresh.
        currentBinding.swipeRefresh.setOnRefreshListener(new AppsListener(this));
        ApplicationsViewModel viewModel = this.getViewModel();
        String currentKey = this.key;

        // Throws when onCreate has not set the key, matching Kotlin's lateinit check.
        if (currentKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException("key");
            throw null;
        }

        Objects.requireNonNull(viewModel);

        AppRepository repository = viewModel.appRepository;
        Flow<List<App>> apps = repository.dao.getApps();
        AppRepositoryFlowByGroup groupedApps = new AppRepositoryFlowByGroup(apps, repository);
        Application application = viewModel.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<Application>()");
        Flow<Preferences> data = DataStoresKt.getSettingsDataStore(application).getData();
        // Receives the grouped apps and the latest preferences each time either flow emits, and
        // produces the page's result for the stored key.
        GetAppsContinuation transform = new GetAppsContinuation(viewModel, currentKey, null);

        // combines the grouped apps with the stored data and observes the result on the view lifecycle
        FlowLiveDataConversions.asLiveData(FlowKt.combine(groupedApps, data, transform), Dispatchers.getIO(), 5000L).observe(this.getViewLifecycleOwner(), new EventsObserver(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();

        String argKey;
        // Without arguments or an arg_key string the page falls back to user_apps.
        if (arguments == null || (argKey = arguments.getString("arg_key")) == null) {
            argKey = "user_apps";
        }

        this.key = argKey;
        this.listMode = argKey;
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding before the superclass call keeps views from being held after the
        // fragment's view is destroyed.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void scrollToTop() {
        // Any failure, such as a call after onDestroyView when the binding is null, is caught and
        // dropped, so scrolling is best-effort.
        try {
            FragmentApplicationsPlaceholderBinding currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.recyclerView.scrollToPosition(DEFAULT_INDEX);
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }

    }

    @Override
    public void onReset() {
        scrollToTop();
    }

    @Override
    public void onQueryChanged(String query) {
        // Null or blank queries, or a call before the adapter exists, start no search.
        if (query != null && !StringsKt.isBlank(query) && this.adapter != null) {
            ApplicationsViewModel viewModel = this.getViewModel();
            AppsListAdapterBase currentAdapter = this.adapter;
            Intrinsics.checkNotNull(currentAdapter);
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(currentAdapter, "adapter");

            Job searchJob;
            // Only the most recent query runs: the previous search job is cancelled before a new
            // one is started on the default dispatcher.
            if ((searchJob = viewModel.searchJob) != null) {
                searchJob.cancel((CancellationException) null);
            }

            viewModel.searchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ScheduleSearchQueryContinuation(query, currentAdapter, null));
        }

    }

    @Override
    public void updateApp(AppEntry app) {
        Intrinsics.checkNotNullParameter(app, "app");
        ApplicationsViewModel viewModel = this.getViewModel();

        Objects.requireNonNull(viewModel);

        Intrinsics.checkNotNullParameter(app, "app");
        // indexOf matches by equals, so an app already in the list is replaced in place and a new
        // one is appended; a list of A, B receiving an equal B stays two items long.
        int position = viewModel.updatedApps.indexOf(app);

        if (position != -1) {
            viewModel.updatedApps.set(position, app);
        } else {
            viewModel.updatedApps.add(app);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume so the shared view model's refresh events reach the page currently
        // in front.
        getViewModel().refreshListener = new ListenerHandler();
    }

    /**
     * Turns the refresh spinner on whenever the view model reports a refresh event; the event's
     * content is ignored.
     */
    private class ListenerHandler extends Lambda implements Function1 {
        ListenerHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object event) {
            Intrinsics.checkNotNullParameter((ApplicationsEvent) event, "it");
            FragmentApplicationsPlaceholderBinding currentBinding = AppsListFragment.this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.swipeRefresh.setRefreshing(true);
            return Unit.INSTANCE;
        }
    }

    private class ParentFragmentProvider extends Lambda implements Function0 {
        ParentFragmentProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Throws IllegalStateException if the fragment is not hosted inside a parent fragment,
            // because the view model store comes from the parent.
            Fragment parent = AppsListFragment.this.requireParentFragment();

            Intrinsics.checkNotNullExpressionValue(parent, "requireParentFragment()");

            return parent;
        }
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
