/*
 * Hilt wiring for a BaseFragment subclass, in the same shape as HiltInjectableFragment. It lazily
 * builds one FragmentComponentManager, hands out a wrapped context and inflater, and uses Hilt's
 * view model factory. Both onAttach overloads build the context wrapper before injecting. inject
 * casts the component to PackagesFragmentComponent and this fragment to PackagesFragment.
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

import com.evsarel.paquetes.ui.packages.PackagesFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.base.BaseFragment;

public abstract class HiltInjectableSupportFragment extends BaseFragment
    implements GeneratedComponentManager<Object>
{

    public HiltInjectableSupportFragment()
    {
        componentLock = new Object();
        injected = false;
    }
    
    /**
     * This constructor passes the layout id to BaseFragment and does not chain to the no-argument
     * one, so it must set the lock and the flag itself.
     */
    public HiltInjectableSupportFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent()
    {
        // The inner check under the lock stops two racing threads from both creating a manager,
        // and once it exists later calls skip the lock.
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
        // This returns null only when there is neither a base context nor a wrapper; otherwise the
        // wrapped context is returned.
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
        // The flag allows injection only once, even though both onAttach overloads call this.
        if(injected) {
            return;
        } else {
            injected = true;
            // These casts need the component to implement PackagesFragmentComponent and this
            // instance to be a PackagesFragment; anything else throws ClassCastException.
            PackagesFragmentComponent generatedComponent = (PackagesFragmentComponent) generatedComponent();
            generatedComponent.injectPackagesFragment((PackagesFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity;
        // Attaching again to a different activity than the one the existing wrapper holds fails
        // this check; a first attach or the same activity passes.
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
     * It is volatile so that the unlocked null check in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    public boolean injected;
}
