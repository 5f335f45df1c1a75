/*
 * Base fragment that connects a subclass to Hilt. It lazily builds one FragmentComponentManager,
 * wraps the fragment's context and layout inflater through it, and routes view model creation
 * through Hilt's factory. On attach it first builds the context wrapper and then injects. inject
 * casts the component to FragmentInjector and this fragment to PackageListFragment, so only that
 * subclass can be injected this way.
 */
package app.packages.async;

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


public abstract class HiltInjectableFragment extends Fragment
    implements GeneratedComponentManager<Object>
{

    public HiltInjectableFragment()
    {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent()
    {
        // With double-checked locking, the outer check skips the lock once a manager exists, and
        // the inner check stops two threads from each creating one.
        if(componentManager == null) {
           synchronized(componentLock) {
              if(componentManager == null) {
                 componentManager = new FragmentComponentManager(this);
              }
           }
        }

        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext()
    {
        // The wrapper is built once and then kept, which is what onAttach's activity check
        // compares against.
        if(contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle)
    {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        ContextWrapper wrappedContext = FragmentComponentManager.createContextWrapper(layoutInflater, this);
        return LayoutInflater.from(wrappedContext);
    }

    @Override
    public Context getContext()
    {
        // Before attach, with no base context and no wrapper, this returns null. Otherwise it
        // makes sure the wrapper exists and returns it instead of the raw context.
        if(super.getContext() == null && contextWrapper == null)
            return null;
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject()
    {
        // Because of the flag, only the first call injects; if both onAttach overloads run during
        // one attach, the second call does nothing.
        if(injected) {
            return;
        } else {
            injected = true;
            FragmentInjector injector = (FragmentInjector)generatedComponent();
            injector.injectPackageListFragment((PackageListFragment)this);
            return;
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity;
        // The check fails only when a wrapper already exists and belongs to a different activity;
        // a first attach or a re-attach to the same activity passes.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * It is volatile so that a thread which sees it non-null outside the lock also sees the fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    public boolean injected;
}
