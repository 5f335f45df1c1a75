/*
 * Attach order drives this class. super.onAttach runs first, then initializeComponentContext wraps
 * the base context, then inject() casts generatedComponent() to ApplicationsFragmentInjector and
 * injects this fragment. The wrapper, the manager and the injected flag all live as long as the
 * fragment, so a second attach has to come from the same activity or the precondition throws.
 * getContext() and onGetLayoutInflater hand out wrapped contexts, so views and lookups made
 * through the fragment see its component.
 */
package app.control;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;

import com.evsarel.paquetes.ui.applications.ApplicationsFragment;


import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of {@link ApplicationsFragment}: holds the fragment component, wraps the context and
 * injects the fragment when it is attached.
 */
public abstract class HiltApplicationsFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Written only by initializeComponentContext. onAttach(Activity) compares this wrapper's
     * activity with the one now attaching.
     */
    public ContextWrapper contextWrapper;
    /**
     * Null until generatedComponent() first runs; volatile so the unlocked read sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject(). This flag keeps injection to a single run.
     */
    public boolean injected = false;

    /**
     * Forwards the content layout id to BaseFragment. Neither constructor touches the component,
     * the wrapper or the flag; attach fills them.
     */
    public HiltApplicationsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public HiltApplicationsFragment() {}


    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock. At most one component manager is created per
        // fragment.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null only while unattached and never wrapped. Once the wrapper exists, it is returned
        // even if the base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        // If a base context exists but no wrapper yet, for example while super.onAttach is still
        // running, the wrapper is built here on demand.
        initializeComponentContext();
        return contextWrapper;
    }

    /**
     * Wraps the base context once; called from onAttach, or earlier from getContext() if needed.
     */
    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Uses super.getContext(). Calling this.getContext() here would re-enter this method.
            Context newBase = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(newBase, this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // When an activity hosts the fragment, Fragment's onAttach(Context) calls
        // onAttach(Activity), so the override below runs first, and the two calls after this find
        // their work already done.
        super.onAttach(context);
        // The context is wrapped before injecting, in both attach paths.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        // Called first so super.getContext() is set by the time the wrapper is built from it.
        super.onAttach(activity);
        // The condition holds on the first attach, when no wrapper exists yet, or when the wrapper
        // belongs to this same activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public void inject() {
        // Example: the first attach injects once. A later attach to the same activity passes the
        // check but skips injection, because the flag stays true.
        if (!this.injected) {
            // Set before the component call. The cast requires this to be an ApplicationsFragment.
            this.injected = true;
            ((ApplicationsFragmentInjector) this.generatedComponent()).injectApplicationsFragment((ApplicationsFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment get a context wrapper tied to it.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory gets the inherited default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
