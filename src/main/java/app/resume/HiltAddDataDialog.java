/*
 * Gives AddDataDialog its Hilt wiring: a lazily built FragmentComponentManager, a context wrapper
 * kept from the first attach, wrapped layout inflaters and a Hilt view-model factory. On attach
 * the component context is set up and the activity check runs. The component then injects the
 * dialog exactly once, before onCreate. getContext and initializeComponentContext share
 * componentContext, and generatedComponent and inject share componentManager.
 */
package app.resume;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for AddDataDialog. It supplies the fragment component, wraps the context and inflater,
 * and injects once on attach.
 */
public abstract class HiltAddDataDialog extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Null until the first attach. Afterwards it is what getContext returns in place of the host
     * context.
     */
    public ContextWrapper componentContext;
    /**
     * volatile so the double-checked locking in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only by generatedComponent to build the manager once.
     */
    public final Object componentLock = new Object();
    /**
     * Set before the injector call, so an injection that throws is not retried on a later attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily created with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // The wrapper is made once and kept for the fragment's lifetime.
        if (this.componentContext == null) {
            // Uses super.getContext because this class's getContext calls this method and would
            // recurse.
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The wrapper lets views inflated here reach this fragment's Hilt component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Null only before the first attach. After that the wrapper is returned even when
        // detached.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates Hilt view models and falls back to the default factory passed
        // here for all others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Both onAttach overloads call this, and the flag limits injection to one run. The cast
        // requires this instance to be an AddDataDialog.
        if (!this.injected) {
            this.injected = true;
            ((AddDataDialogInjector) generatedComponent()).injectAddDataDialog((AddDataDialog) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when the fragment is re-attached to an activity other than the one the kept
        // wrapper belongs to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // For an activity host this super call already runs onAttach(Activity), which injects. The
        // two calls below then find the work done.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
