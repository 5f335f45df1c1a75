/*
 * Builds the history screen: a pager layout with tabs and a toolbar, backed by a HistoryViewModel
 * scoped to this fragment. onCreateView inflates and binds the layout, or returns a fallback view
 * when isHiltReady() is false. onViewCreated takes the same branch, and when ready it starts a
 * HistoryViewModelTask and observes the installed-SIM flow. The binding lives only between
 * onCreateView and onDestroyView. HistoryFragmentProvider and HistoryStoreProvider supply the
 * ViewModelStore that the viewModel lazy needs.
 */
package com.evsarel.paquetes.ui.history;

import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.FlowLiveDataConversions;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evsarel.paquetes.R;

import billing.SubscriptionSource;

import databinding.PagerLayoutBinding;

import app.ui.history.HiltHistoryFragment;
import app.ui.history.HistoryPagerAdapter;
import fragments.HistoryViewModelTask;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import activation.async.EventsObserver;

import app.util.AppUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HistoryFragment extends HiltHistoryFragment {
    /** Injected by the fragment component. */
    public dagger.Lazy<managers.LicenseRepository> licenseRepository;
    public static final int DEFAULT_TAB = 0;
    public PagerLayoutBinding binding;
    public HistoryPagerAdapter adapter;
    /**
     * The view model is created on the first getValue() call. HistoryFragmentProvider returns this
     * fragment, and HistoryStoreProvider turns it into this fragment's ViewModelStore, so one
     * instance is shared for the fragment's lifetime. A null factory leaves creation to the
     * default factory.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), new HistoryStoreProvider(new HistoryFragmentProvider(this)), null);

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // When the fragment is not ready, no binding is made, so binding stays null and
        // onViewCreated does nothing.
        if (isHiltReady()) {
            View view = inflater.inflate(R.layout.fragment_history, container, false);
            // missingId always holds the id currently being looked up, so the exception below names
            // the first required view that is absent.
            int missingId = R.id.pager;
            // The three views are looked up in order: pager, then tabs, then toolbar. The first
            // one that is missing stops the chain and reaches the throw below.
            ViewPager2 pager = (ViewPager2) AppUtils.findDescendantView(view, R.id.pager);
            if (pager != null) {
                missingId = R.id.tabs;
                TabLayout tabLayout = (TabLayout) AppUtils.findDescendantView(view, R.id.tabs);
                if (tabLayout != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) AppUtils.findDescendantView(view, R.id.toolbar);
                    if (toolbar != null) {
                        // The binding is kept in a field until onDestroyView clears it, so code
                        // between those callbacks can reach the pager, tabs and toolbar.
                        PagerLayoutBinding pagerLayoutBinding = new PagerLayoutBinding((CoordinatorLayout) view, pager, tabLayout, toolbar, 0);
                        this.binding = pagerLayoutBinding;
                        CoordinatorLayout root = pagerLayoutBinding.root;
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return root;
                    }
                }
            }
            // getResourceName gives the full "package:type/entry" name, so the message shows which
            // view id the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        return createFallbackView(inflater, container);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The check matches onCreateView. Without it, a fallback view would still create the view
        // model and start observers.
        if (!isHiltReady()) {
            return;
        }
        HistoryViewModel historyViewModel = (HistoryViewModel) this.viewModel.getValue();
        // Each call to onViewCreated launches a new HistoryViewModelTask on the scope that
        // AppUtils.getViewModelScope returns. With CoroutineStart.DEFAULT the task is scheduled
        // right away.
        BuildersKt.launch(AppUtils.getViewModelScope(historyViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryViewModelTask(historyViewModel));
        // flowInstalledSims(false) is collected on the IO dispatcher as LiveData. Tying it to the
        // view lifecycle owner stops delivery to EventsObserver once the view is destroyed.
        FlowLiveDataConversions.asLiveData(((HistoryViewModel) this.viewModel.getValue()).repository.flowInstalledSims(false), Dispatchers.getIO())
                .observe(getViewLifecycleOwner(), new EventsObserver(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // The fragment outlives its view, so the binding is dropped here to avoid holding the
        // destroyed view hierarchy.
        this.binding = null;
        super.onDestroyView();
    }
}
