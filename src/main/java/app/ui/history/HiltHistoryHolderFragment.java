/*
 * Base for HistoryHolderFragment with the same Hilt wiring as HiltHistoryFragment, on a plain
 * Fragment with only a no-argument constructor. generatedComponent builds the component once.
 * getContext and onAttach create the wrapper. inject casts the component to HistoryHolderInjector
 * and passes this fragment to it, cast to HistoryHolderFragment.
 */
package app.ui.history;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltHistoryHolderFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Stays null until attach, or until a getContext call that finds a base context; once set it
     * is kept.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager component;
    /**
     * A dedicated monitor used only for building the component.
     */
    public final Object lock;
    /**
     * True from the first inject call onward.
     */
    public boolean injected;

    public HiltHistoryHolderFragment() {
        lock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the component is built once under the lock, and later calls skip
        // it.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }

        return component.generatedComponent();
    }

    /**
     * The wrapper is created once and reused for the rest of the fragment's life.
     */
    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            // super.getContext is the unwrapped context; calling the override here would recurse.
            Context baseContext = super.getContext();

            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this fragment's inflater get a context wrapper that reaches the
        // fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null only while detached and never wrapped; otherwise the stored wrapper is
        // returned.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }

        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models from this fragment go through Hilt's factory, which wraps the default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Both onAttach overloads call this; the flag limits injection to the first call.
        if (!injected) {
            // The cast throws ClassCastException unless this fragment is a HistoryHolderFragment.
            injected = true;
            ((HistoryHolderInjector) generatedComponent()).injectHistoryHolderFragment((HistoryHolderFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hilt Fragments are not expected to retain instances, meaning contextWrapper will get attached to and detached from only one Activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Wrapping precedes inject() so injected members get the wrapped context.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both calls are guarded, so work the Activity overload already did is not repeated.
        initializeComponentContext();
        inject();
    }
}
