/*
 * Gives AppsListFragment a Hilt fragment component, a wrapped context and a single injection. On
 * attach, the base context is wrapped first, and then inject() hands this fragment to the
 * component through AppsListFragmentInjector. The manager is created lazily under componentLock.
 * The wrapper, once made, is kept, and later attaches must use the same activity. Contexts from
 * getContext() and the layout inflater are wrappers tied to this fragment.
 */
package app.control;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;


import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltAppsListFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built once by initializeComponentContext and never reset here, so it stays bound to the
     * first activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Null until the first generatedComponent() call; afterwards every call uses this one manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards against the second inject() call made by the other onAttach overload.
     */
    public boolean injected = false;

    /**
     * Does nothing; all state is filled during attach.
     */
    public HiltAppsListFragment() {
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field ensures a single, fully built manager is seen
        // by all threads.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Must read super.getContext(). The overridden getContext() calls back into this
            // method.
            Context newBase = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(newBase, this);
        }

    }

    @Override
    public void onAttach(Context context) {
        // With an activity host, this super call already runs onAttach(Activity) below, so the
        // next two calls usually return without work.
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        // Runs before the check so super.getContext() is available when the wrapper is built.
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity
        // is the one now attaching.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    public void inject() {
        // Checked and set before the component call, so a second attach path cannot inject twice.
        if (!this.injected) {
            // The cast means only an AppsListFragment may extend this class.
            this.injected = true;
            ((AppsListFragmentInjector)this.generatedComponent()).injectAppsListFragment((AppsListFragment) this);
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater from BaseFragment becomes the base of a new wrapper made on every call.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views see a context wrapper bound to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Null only before attach with no wrapper. An existing wrapper is returned even without a
        // base context.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        } else {
            // Example: when getContext() is called during attach, before
            // initializeComponentContext has run, the wrapper is created here and then returned.
            this.initializeComponentContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited default factory is passed to Hilt's fragment factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
