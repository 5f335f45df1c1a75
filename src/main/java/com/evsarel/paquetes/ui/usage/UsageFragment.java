/*
 * Shows the usage screen: a toolbar, a spinner of usage options, a filter button and a tabbed
 * pager. The view model is created lazily through two small supplier objects, so it is scoped to
 * this fragment's own view model store. When injection is not ready, a fallback view is used and
 * all binding work is skipped. Otherwise onCreateView builds the binding, onViewCreated wires the
 * listeners and the pager, and onDestroyView clears the binding again.
 */
package com.evsarel.paquetes.ui.usage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.ItemEventBinding;
import app.ui.history.HistoryPagerAdapter;
import app.ui.usage.HiltUsageFragment;
import ui.UsageOptionSelection;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evsarel.paquetes.R;

import app.util.AppUtils;

import helpers.ActionClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;


import tabs.PagerTabStrategy;

public final class UsageFragment extends HiltUsageFragment {
  /** Injected by the fragment component. */
  public dagger.Lazy<managers.LicenseRepository> licenseRepository;

  public static final int INITIAL_POSITION = 0;
  public final Lazy<UsageViewModel> viewModel;
  public ItemEventBinding binding;

  /**
   * The owner producer yields this fragment, the store producer asks it for its store, and
   * createViewModelLazy builds the view model on the first getValue; passing null as the factory
   * makes it use the fragment's default factory.
   */
  public UsageFragment() {
    Function0 ownerProducer = new FragmentOwnerProducer(this);
    Function0 viewModelStoreProducer = new ViewModelStoreProducer(ownerProducer);
    viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
        Reflection.getOrCreateKotlinClass(UsageViewModel.class), viewModelStoreProducer, null);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent,
      Bundle savedInstanceState) {
    // When isHiltReady() is false, createFallbackView() supplies the view and binding stays null.
    if (!isHiltReady()) {
      return this.createFallbackView(inflater, parent);
    }
    // Passing false leaves attaching the view to the fragment framework, which adds the returned
    // view itself.
    View rootView = inflater.inflate(R.layout.fragment_usage, parent, false);
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id = R.id.btn_filter_usage;
    AppCompatImageButton button = (AppCompatImageButton) AppUtils.findDescendantView(rootView, id);
    if (button != null) {
      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) AppUtils.findDescendantView(rootView, id);
      if (pager != null) {
        id = R.id.spinner_usage_options;
        AppCompatSpinner spinner = (AppCompatSpinner) AppUtils.findDescendantView(rootView, id);
        if (spinner != null) {
          id = R.id.tabs;
          TabLayout tabLayout = (TabLayout) AppUtils.findDescendantView(rootView, id);
          if (tabLayout != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) AppUtils.findDescendantView(rootView, id);
            if (toolbar != null) {
              binding = new ItemEventBinding((CoordinatorLayout) rootView, button, pager, spinner, tabLayout,
                  toolbar);
              ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbar);
              return (CoordinatorLayout) binding.root;
            }
          }
        }
      }
    }
    // Here id still holds the id of the first view that was not found; for example, if only the
    // pager is absent, id is R.id.pager and its resource name goes into the message.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @Override public void onDestroyView() {
    // Cleared before super so the fragment no longer holds the destroyed view hierarchy while it
    // outlives its view.
    binding = null;
    super.onDestroyView();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Without injection no binding was created, so every binding access below would throw.
    if (!isHiltReady()) return;

    binding.spinnerUsageOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View selectedView, int selectedIndex, long time) {
        // Each selection launches a coroutine on the IO dispatcher in the view model's scope,
        // handing the selected index to a UsageOptionSelection, so the work is tied to the view
        // model's lifetime rather than the view's.
        UsageViewModel usageViewModel = viewModel.getValue();
        BuildersKt.launch(AppUtils.getViewModelScope(usageViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new UsageOptionSelection(usageViewModel, selectedIndex));
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });

    binding.btnFilterUsage.setOnClickListener(new ActionClickListener(this));
    HistoryPagerAdapter pagerAdapter = new HistoryPagerAdapter(this);
    // The adapter must be set before the mediator attaches, because TabLayoutMediator.attach
    // throws IllegalStateException when the pager has no adapter.
    binding.pager.setAdapter(pagerAdapter);
    // Attaching keeps the tabs and pages in sync, and the tab strategy takes each tab's setup from
    // the same adapter.
    new TabLayoutMediator(binding.tabs, binding.pager,
        new PagerTabStrategy(pagerAdapter)).attach();
  }
}
