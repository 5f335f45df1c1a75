/*
 * Base bottom-sheet fragment that supplies a Hilt component and a component-aware context, then
 * injects itself once when attached. Both onAttach overloads build the wrapped context before
 * inject runs, and getContext, the layout inflater and the default ViewModel factory all route
 * through Hilt's fragment component manager.
 */
package update;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
	public volatile FragmentComponentManager componentManager;
	public ContextWrapper contextWrapper;
	public boolean injected = false;
	public final Object componentLock = new Object();

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile field lets the unlocked read see a fully built
		// manager, and the lock keeps two threads from creating two managers.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	public final void initializeComponentContext() {
		if (contextWrapper == null) {
			Context context = super.getContext();
			// The wrapper is built once and reused, so later getContext calls return the same
			// object.
			contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public Context getContext() {
		// Before attach, with neither a base context nor a wrapper, null is returned instead of
		// wrapping a null context.
		if (super.getContext() == null && contextWrapper == null) {
			return null;
		}
		initializeComponentContext();
		return contextWrapper;
	}

	@Override
	public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public void inject() {
		// The flag makes repeated attaches inject only once; the casts mean only an UpdateFragment
		// can use this base, any other subclass fails with ClassCastException.
		if (!injected) {
			injected = true;
			((UpdateFragmentInjector) generatedComponent()).injectUpdateFragment((UpdateFragment) this);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// Throws IllegalStateException if the fragment is attached again to an activity other than
		// the one its existing wrapper belongs to.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
