/*
 * Gives a plain androidx Fragment a Hilt component that is built on first use. On attach, the host
 * context is wrapped once, and inject casts the component to UsageTypeFragmentInjector to inject
 * the fragment as a UsageTypeFragment. getContext, the layout inflater and the default view model
 * factory then all hand out what that component provides.
 */
package app.ui.usage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dagger.hilt.internal.Preconditions;

/**
 * Plain Fragment base with the same Hilt wiring; the component comes from the manager built on
 * first use.
 */
public abstract class HiltUsageTypeFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Held only while componentManager is first created.
     */
    public final Object componentLock = new Object();
    /**
     * Filled on first attachment and never cleared, so it outlives detachment.
     */
    public ContextWrapper componentContext;
    /**
     * Turned true before the injector is called, so the injector is called at most once.
     */
    public boolean injected;

    public HiltUsageTypeFragment() {
        this.injected = false;
    }

    public final void initializeComponentContext() {
        // Only the first call wraps the context; later ones keep that wrapper.
        if (this.componentContext == null) {
            // Must be super.getContext(), because the overridden getContext calls this method and
            // would loop.
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Nullable public Context getContext() {
        // Null before attachment instead of a wrapper around a null context.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        // A detached fragment still has componentContext, so it gets the old wrapper rather than
        // null.
        this.initializeComponentContext();
        return this.componentContext;
    }

    @NotNull
    @Override
    public final Object generatedComponent() {
        // Unlocked fast path; the recheck under the lock ensures a single manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // All callers share the one manager created above, and so its component.
        return this.componentManager.generatedComponent();
    }

    public LayoutInflater onGetLayoutInflater(@Nullable Bundle bundle) {
        // Each call makes a fresh wrapper around the inflater rather than reusing
        // componentContext.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the fragment-scoped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Overrides must call super, or the context wrapper and injection are skipped.
     */
    @CallSuper
    public void onAttach(@NotNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A retained fragment attached to another activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    /**
     * Unlike the Activity overload, this path does not check for a changed context.
     */
    @CallSuper
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // super.onAttach(context) can call the Activity overload first when the host has an
        // activity. In that case both calls here find their work already done.
        this.initializeComponentContext();
        this.inject();
    }

    public void inject() {
        // Injection runs once even when both onAttach overloads are called.
        if (!this.injected) {
            // Set before the cast below, which throws on first attachment unless the concrete
            // fragment is a UsageTypeFragment.
            this.injected = true;
            ((UsageTypeFragmentInjector) this.generatedComponent()).injectUsageTypeFragment((UsageTypeFragment) this);
        }
    }

    @NotNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default factory wrapped so injected view models get their dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
