/*
 * Shows one page of bags per installed SIM, with sync, filter, add and chart buttons. onCreateView
 * inflates the layout and makes its toolbar the activity's action bar. onViewCreated attaches the
 * click handlers, starts the pulsing add button, links its shrinking and extending to page swipes,
 * and observes the installed SIMs. getCurrentSim combines installedSims with the pager's page
 * index. The binding is null before the view exists, after it is destroyed, and when Hilt was not
 * ready, so callbacks check for null.
 */
package com.evsarel.paquetes.ui.resume;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import activation.async.EventsObserver;
import app.purchase.Sim;
import app.resume.FabAnimationEndListener;
import app.resume.FabAnimationStartListener;
import app.resume.HiltResumeFragment;
import app.resume.ResumeClickListener;
import app.ui.history.FragmentProducer;
import app.ui.history.HistoryPagerAdapter;
import app.ui.history.ViewModelStoreProducer;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import layouts.FragmentResumeBinding;

import java.util.List;

/**
 * Resume screen: one page of bags per installed SIM, with sync, chart filter, chart and add
 * actions.
 */
public final class ResumeFragment extends HiltResumeFragment {
    /** Injected by the fragment component. */
    public dagger.Lazy<managers.LicenseRepository> licenseRepository;
    public static int classInit = 0;
    public FragmentResumeBinding binding;
    /** Pulse of the add button, paused while the button changes size. */
    public Animation fabAnimation;
    public List<Sim> installedSims;
    public List tabs;
    public HistoryPagerAdapter adapter;
    /**
     * The view model is created on the first getViewModel call, with its store supplied by the
     * producers built from this fragment. The null factory producer makes createViewModelLazy use
     * the fragment's default factory.
     */
    public final Lazy<ResumeViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ResumeViewModel.class), new ViewModelStoreProducer(new FragmentProducer(this)), null);

    public final ResumeViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!isHiltReady()) {
            return createFallbackView(inflater, container);
        }
        binding = FragmentResumeBinding.inflate(inflater, container);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbar);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fallback view was returned, so the binding is null and nothing below may run.
        if (!isHiltReady()) {
            return;
        }
        // Cleared on each new view, so no adapter from an earlier view is kept.
        adapter = null;
        // One listener class serves all four buttons: 0 sync, 1 filter, 2 add, 3 chart.
        binding.btnSync.setOnClickListener(new ResumeClickListener(this, 0));
        binding.btnFilter.setOnClickListener(new ResumeClickListener(this, 1));
        binding.fab.setOnClickListener(new ResumeClickListener(this, 2));
        binding.btnChart.setOnClickListener(new ResumeClickListener(this, 3));

        // Scales the button from 100% to 108% around its centre. With REVERSE and INFINITE, each
        // 800 ms leg alternates between growing and shrinking, so a full pulse takes 1600 ms and
        // repeats for the life of the view.
        fabAnimation = new ScaleAnimation(1f, 1.08f, 1f, 1.08f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fabAnimation.setDuration(800);
        fabAnimation.setRepeatMode(Animation.REVERSE);
        fabAnimation.setRepeatCount(Animation.INFINITE);
        // Extend and shrink each get the same pair of start and end listeners.
        binding.fab.addOnExtendAnimationListener(new FabAnimationStartListener(this));
        binding.fab.addOnExtendAnimationListener(new FabAnimationEndListener(this));
        binding.fab.addOnShrinkAnimationListener(new FabAnimationStartListener(this));
        binding.fab.addOnShrinkAnimationListener(new FabAnimationEndListener(this));
        binding.fab.startAnimation(fabAnimation);
        // The add button shrinks while the pages are swiped and grows back when they settle.
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // The callback reads the binding field each time it runs, so it does nothing once
                // the view is destroyed.
                if (binding == null) {
                    return;
                }
                // A swipe moves through dragging and settling to idle, so the button shrinks once
                // and extends once.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    binding.fab.extend();
                } else {
                    binding.fab.shrink();
                }
            }
        });

        // The installed SIMs flow is collected on Dispatchers.IO only while it has an active
        // observer.
        LiveData<List<Sim>> sims = FlowLiveDataConversions.asLiveData(getViewModel().simManager.flowInstalledSims(false), Dispatchers.getIO());
        // Each new list replaces installedSims, which getCurrentSim indexes.
        sims.observe(getViewLifecycleOwner(), list -> installedSims = list);
        sims.observe(getViewLifecycleOwner(), new EventsObserver(this));
    }

    /** Shows the sync in progress and blocks a second one until it ends. */
    public final void setLoading(boolean loading) {
        if (binding == null) {
            return;
        }
        // GONE, not INVISIBLE, so the indicator takes no space when idle.
        binding.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.btnSync.setEnabled(!loading);
    }

    /** The SIM of the page shown. */
    public final Sim getCurrentSim() {
        // Call this only after the first list has arrived. The page index is used directly as the
        // list index, so pages must follow the list's order.
        return installedSims.get(binding.pager.getCurrentItem());
    }

    @Override
    public void onDestroyView() {
        // Callbacks that outlive the view, such as the page callback, check for this null.
        binding = null;
        super.onDestroyView();
    }
}
