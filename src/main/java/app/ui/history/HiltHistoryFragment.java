/*
 * Base for HistoryFragment that supplies Hilt's fragment wiring. That wiring is a lazily built
 * component, a context wrapper tied to it, a wrapping layout inflater and Hilt's view-model
 * factory. On attach, the context is wrapped first. inject then casts the component to
 * HistoryFragmentInjector and passes this fragment cast to HistoryFragment, so any other subclass
 * fails there. The component, the wrapper and the injected flag belong to the instance and last as
 * long as the fragment object.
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

import app.base.BaseFragment;

import com.evsarel.paquetes.ui.history.HistoryFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltHistoryFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach, or until a getContext call that finds a base context; once set
     * it is never replaced.
     */
    public ContextWrapper contextWrapper;
    /**
     * Must stay volatile for the double-checked lock in generatedComponent(); otherwise another
     * thread could see a partly built component.
     */
    public volatile FragmentComponentManager component;
    /**
     * A dedicated monitor for building the component, rather than this fragment itself.
     */
    public final Object lock;
    /**
     * Set before the injector is called and never reset.
     */
    public boolean injected;

    public HiltHistoryFragment() {
        lock = new Object();
        injected = false;
    }

    /**
     * Same setup as the no-argument constructor; the layout id is passed to BaseFragment.
     */
    public HiltHistoryFragment(int contentLayoutId) {
        super(contentLayoutId);
        lock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The first caller creates the component under the lock; every later call skips locking.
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
     * Wraps the base context only once; the first wrapper is kept even if the fragment later gets
     * another context.
     */
    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            // super.getContext is the unwrapped context; calling the override here would recurse
            // into this method.
            Context baseContext = super.getContext();

            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater gets its own wrapper so views inflated here can reach the fragment
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null only before the first wrap; once wrapped, the wrapper is returned even
        // while detached.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }

        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the fragment's default one and is used for view models obtained
        // from this fragment.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag keeps injection to one run, even though both onAttach overloads call this method.
     */
    public void inject() {
        if (!injected) {
            // The cast throws ClassCastException unless this fragment is a HistoryFragment.
            injected = true;
            ((HistoryFragmentInjector) generatedComponent())
                    .injectHistoryFragment(
                            (HistoryFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hilt Fragments are not expected to retain instances, causing contextWrapper will be attach to and detached from only one Activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper)  == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper must exist before inject() so injected members see the wrapped context.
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
