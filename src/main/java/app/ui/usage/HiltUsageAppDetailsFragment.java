/*
 * Gives a bottom-sheet fragment a Hilt component that is built on first use, plus a context
 * wrapped around that component. On attach, initializeComponentContext caches the wrapper, and
 * inject casts the component to UsageSheetInjector to inject the fragment as a
 * UsageAppDetailsFragment. getContext and onGetLayoutInflater hand the wrapper out, so views and
 * view models reach that component.
 */
package app.ui.usage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dagger.hilt.internal.Preconditions;

/**
 * Bottom-sheet base that builds a Hilt component for the fragment and injects it once when
 * attached.
 */
public abstract class HiltUsageAppDetailsFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked read in generatedComponent sees a fully built manager from
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager; calls made after it exists take no lock.
     */
    public final Object componentLock = new Object();
    /**
     * Set on first attachment and kept after detach; getContext goes on returning it.
     */
    public ContextWrapper componentContext;
    /**
     * Once true, inject never calls the injector again.
     */
    public boolean injected;

    public HiltUsageAppDetailsFragment() {
        this.injected = false;
    }

    public final void initializeComponentContext() {
        // Wraps the host context only once; later calls keep the first wrapper even after
        // reattachment.
        if (this.componentContext == null) {
            // Must be super.getContext(), the raw host context, because the overridden getContext
            // calls this method and would re-enter it.
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the fragment-scoped context, so they can reach its
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @NotNull
    @Override
    public final Object generatedComponent() {
        // The unlocked check is the fast path; the second check under the lock ensures only one
        // manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // All callers go through the one manager created above, so they share the component it
        // provides.
        return this.componentManager.generatedComponent();
    }

    public void onAttach(@NotNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment reattached to another activity fails here, because the cached wrapper still
        // points at the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // super.onAttach(context) can itself call the Activity overload when a host activity
        // exists. In that case the next two calls find their work already done and return at once.
        this.initializeComponentContext();
        this.inject();
    }

    @Nullable
    public Context getContext() {
        // Before attachment there is nothing to wrap, so null is returned instead of a wrapper
        // around null.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        // Also reached after detach: the host context is null but componentContext is set, so the
        // cached wrapper is returned and nothing is rewrapped.
        this.initializeComponentContext();
        return this.componentContext;
    }

    @NotNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so injected view models get their dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Both onAttach overloads call inject; the flag makes injection happen once.
        if (!this.injected) {
            // Flipped before the cast below, which throws on first attachment unless the concrete
            // fragment is a UsageAppDetailsFragment.
            this.injected = true;
            ((UsageSheetInjector) this.generatedComponent()).injectUsageAppDetailsFragment((UsageAppDetailsFragment)this);
        }
    }
}
