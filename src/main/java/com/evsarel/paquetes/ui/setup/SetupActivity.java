/*
 * Runs setup as a sequence of fragment steps. On creation it loads the step array into
 * SetupViewModel once and observes it. It also registers a listener that opens another activity
 * and finishes this one. navigateToNextStep puts the next Configuration's fragment into the
 * container and advances nextIndex; once no step is left, it asks the application to complete
 * setup. The array and the index live in the view model, so progress survives configuration
 * changes.
 */
package com.evsarel.paquetes.ui.setup;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.evsarel.paquetes.DatwallApplication;
import com.evsarel.paquetes.R;


import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Dispatchers;

import app.common.model.Configuration;

import navigation.SecondFragment;

import activation.async.EventsObserver;

import setup.SetupBaseActivity;
import app.setup.SetupConfigurationsLoader;
import setup.SetupHost;

import app.util.AppUtilsKt;

import app.settings.tasks.BaseFragment;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.fragment.app.FragmentTransaction;

public final class SetupActivity
        extends SetupBaseActivity
        implements SetupHost, SecondFragment {
    public static final int INITIAL_INDEX;

    public final Lazy viewModelHolder;

    public SetupActivity() {
        super(R.layout.activity_setup);
        // Nothing is created yet; the first getViewModel call resolves SetupViewModel from this
        // activity's store using the default factory.
        viewModelHolder = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(SetupViewModel.class),
                () -> {
                    ViewModelStore viewModelStore = getViewModelStore();
                    Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
                    return viewModelStore;
                },
                () -> {
                    ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                    Intrinsics.checkExpressionValueIsNotNull(factory, "defaultViewModelProviderFactory");
                    return factory;
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetupViewModel viewModel = getViewModel();
        // Load the setup steps only once; they survive configuration changes in the view model.
        if (viewModel.configurations.getValue() == null) {
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(viewModel),
                    Dispatchers.getDefault(),
                    CoroutineStart.DEFAULT,
                    new SetupConfigurationsLoader(viewModel));
        }
        // The observer is bound to this activity's lifecycle and receives the array whenever the
        // configurations value is set.
        viewModel.configurations.observe(this, new EventsObserver(this));
        // The callback removes this activity's key from the application object, starts the
        // requested class and finishes this activity, so setup does not stay behind on the back
        // stack.
        AppUtilsKt.registerOpenActivityListener(
                getViewModel(), this,
                (cls, bundle, application) -> {
                    Intrinsics.checkNotNullParameter(cls, "activity");
                    application.removeKey(this);
                    startActivity(new Intent(this, cls));
                    finish();
                    return Unit.INSTANCE;
                }
        );
    }

    public final void navigateToNextStep() {
        SetupViewModel viewModel = getViewModel();
        // With three steps, successive calls read indices 0, 1 and 2. On the fourth call the
        // length 3 is not greater than nextIndex 3, so setup completes instead. An array that was
        // never loaded also takes the else branch.
        if (viewModel.hasNextConfiguration()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Configuration configuration = null;
            if (viewModel.hasNextConfiguration()) {
                Configuration[] configs = viewModel.configurations.getValue();
                if (configs != null) {
                    // The current step is read and nextIndex is incremented in one expression, so
                    // each call consumes exactly one configuration.
                    configuration = configs[viewModel.nextIndex++];
                }
            }
            // Throws a NullPointerException if no configuration was read, rather than passing null
            // to the transaction.
            Intrinsics.checkNotNull(configuration);
            Class<? extends BaseFragment> fragmentClass = configuration.fragment;
            // Replace the current step with the fragment of the next configuration.
            transaction.replace(R.id.setup_container, fragmentClass, null);
            // A plain commit throws if the activity has already saved its state, unlike the commit
            // in showFragment.
            transaction.commit();
        } else {
            // The cast requires the application to be a DatwallApplication.
            Intrinsics.checkNotNullParameter(viewModel, "<this>");
            ((DatwallApplication) viewModel.getApplication()).completeSetup();
        }
    }

    public final SetupViewModel getViewModel() {
        return (SetupViewModel) viewModelHolder.getValue();
    }

    @Override
    public void onNextRequested() {
        // Same path as navigateToNextStep: the request either moves one step forward or completes
        // setup.
        navigateToNextStep();
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Allows the fragment manager to reorder and optimise the operations in this transaction.
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.replace(R.id.setup_container, fragment);
        // Lets the fragment be shown even after state was saved, at the cost of losing the change
        // if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    static {
        INITIAL_INDEX = 0;
    }
}
