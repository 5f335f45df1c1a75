/*
 * Base bottom sheet that connects SinglePermissionFragment to Hilt. On attach it wraps the host
 * context in a component context, then injects the fragment once through generatedComponent.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so callers and inflated views see
 * the component. componentManager, contextWrapper and injected are each set once and then reused.
 */
package app.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class SinglePermissionBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Returns the generated component for the fragment.
     * @return component for the fragment.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field and the second check inside the lock give
        // every caller the same FragmentComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Initialize the fragment component's context.
     */
    public final void initializeComponentContext() {
        // Only the first call wraps the host context. Later calls keep the existing wrapper, so it
        // stays tied to the first activity.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(
                        super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public Context getContext() {
        // Returns null only before the first attach. Once the wrapper exists, it is returned even
        // when the host context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set first, so repeated onAttach calls through either overload inject
            // only once. The cast means only SinglePermissionFragment may extend this class.
            injected = true;
            ((SinglePermissionInjector) generatedComponent()).inject((SinglePermissionFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper cw = contextWrapper;
        // Reattaching to an activity other than the one the wrapper holds fails this check,
        // because the wrapper would still point at the old activity.
        Preconditions.checkState(
                cw == null
                        || FragmentComponentManager.findActivity(cw) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
