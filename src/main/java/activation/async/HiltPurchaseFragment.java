/*
 * Provides the purchase screen with a lazily built Hilt FragmentComponentManager and makes its
 * context, inflater and view model factory go through that component. On the first attach, the
 * wrapped context is created and the generated component, cast to PurchaseFragmentInjector,
 * injects the concrete PurchaseFragment. Either onAttach override can trigger this, and the cached
 * wrapper, the single manager and the injected flag keep it from happening twice.
 */
package activation.async;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.settings.tasks.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for PurchaseFragment. inject() casts this to that class, so any other subclass fails on
 * attach.
 */
public abstract class HiltPurchaseFragment extends PurchaseScreen implements GeneratedComponentManager<Object> {
    /**
     * It is created once from the first non-null base context and reused afterwards; the
     * onAttach(Activity) check reads it.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * The flag is set before the injector runs, so a nested inject() call during injection returns
     * at once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets other threads see a fully built manager,
        // and only one is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Only the first call builds the wrapper, and it survives detach and reattach.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is rewrapped so that views inflated for this fragment see its Hilt context.
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public Context getContext() {
        // Returns null only before the first attach. Once componentContext exists, it is returned
        // even after the fragment detaches.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models requested through this fragment are built by Hilt; others go to the
        // wrapped default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Framework onAttach(Context) also calls onAttach(Activity), so both overrides reach here.
        // The flag limits injection to once per instance.
        if (!this.injected) {
            this.injected = true;
            ((PurchaseFragmentInjector) generatedComponent()).injectPurchaseFragment((PurchaseFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when a retained instance is attached to a different activity, because the cached
        // componentContext would still wrap the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so the base context exists before it is wrapped.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
