/*
 * Gives a BaseFragment a Hilt component that is built on first use, plus a context wrapper around
 * it. On attach, initializeComponentContext caches the wrapper, then inject casts the component to
 * UsageFragmentInjector and injects the fragment as a UsageFragment. getContext,
 * onGetLayoutInflater and the default view model factory all route through that component.
 */
package app.ui.usage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.evsarel.paquetes.ui.usage.UsageFragment;

import app.base.BaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dagger.hilt.internal.Preconditions;

/**
 * Same Hilt wiring as the other fragment bases, on top of BaseFragment, with an optional layout
 * id.
 */
public abstract class HiltUsageFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Only the creation of componentManager runs under this lock.
     */
    public final Object componentLock;
    /**
     * Null until first attachment, then kept for the fragment's lifetime.
     */
    public ContextWrapper componentContext;
    /**
     * Set before the injector call, so inject reaches the injector at most once.
     */
    public boolean injected;

    public HiltUsageFragment(int contentLayoutId) {
        // The layout id is passed on to BaseFragment; the no-argument constructor leaves the
        // layout to BaseFragment's default constructor.
        super(contentLayoutId);
        // The lock is set in each constructor, so any new constructor must set it too or
        // generatedComponent fails.
        this.componentLock = new Object();
        this.injected = false;
    }

    public HiltUsageFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initializeComponentContext() {
        // Wraps the host context once; the first wrapper is kept afterwards.
        if (this.componentContext == null) {
            // Uses super.getContext() because this class's getContext calls back into this method.
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // A new wrapper is made on each call, around the inflater rather than around
        // componentContext.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the fragment-scoped context and therefore its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @NotNull
    @Override
    public final Object generatedComponent() {
        // Unlocked fast path; the recheck under the lock keeps a single manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every caller goes through the one manager built above, so they all share its component.
        return this.componentManager.generatedComponent();
    }

    public void onAttach(@NotNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Reattaching to a different activity fails, since the cached wrapper refers to the first
        // one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        // super.onAttach(context) can dispatch to the Activity overload when a host activity
        // exists. The context and injection are then already done, and these calls return at once.
        this.inject();
    }

    @Nullable
    public Context getContext() {
        // Returns null before attachment rather than wrapping a null context.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        // Example: after detach, super.getContext() is null but componentContext is set, so the
        // cached wrapper is still returned.
        this.initializeComponentContext();
        return this.componentContext;
    }

    @NotNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so injected view models receive their dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Guards against double injection, since both onAttach overloads call here.
        if (!this.injected) {
            // Flipped before the cast below, which throws on first attachment unless the concrete
            // fragment is a UsageFragment.
            this.injected = true;
            ((UsageFragmentInjector) this.generatedComponent()).injectUsageFragment((UsageFragment) this);
        }
    }
}
