/*
 * Hooks a BaseFragment subclass into Hilt. On attach it wraps the host context once through
 * FragmentComponentManager, confirms that a reattach uses the same activity, and injects once
 * through a lazily built component cast to DashboardFragmentInjector. getContext and
 * onGetLayoutInflater both hand out wrapped contexts, so lookups and inflated views see the
 * wrapper rather than the bare activity context. ViewModels come from Hilt's fragment factory
 * layered over BaseFragment's own.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import com.evsarel.paquetes.ui.dashboard.DashboardFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDashboardFragment
extends BaseFragment
implements GeneratedComponentManager<Object> {
       /**
        * Set once by initializeComponentContext and never cleared here, so it outlives a detach.
        */
       public ContextWrapper contextWrapper;
   /**
    * Null until the first generatedComponent call, then fixed for the fragment's life.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
       /**
        * Set to true before the injector runs, so if injection throws it stays true and no later
        * attach retries it.
        */
       public boolean injected = false;

       public HiltDashboardFragment() {
      super();
   }

       public HiltDashboardFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

       @Override
       public final Object generatedComponent() {
      // volatile and the lock together make sure only one manager is built and every thread sees
      // it.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

       /**
        * Reached from both onAttach overloads and from getContext. getContext only calls it once
        * super.getContext() is non-null or a wrapper already exists.
        */
       public final void initializeComponentContext() {
      // The first wrapper is kept for the fragment's life; later calls change nothing even if the
      // base context differs.
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      }

   }

   @Override
       public Context getContext() {
      // Null only before the first attach; once a wrapper exists it is returned even after super's
      // context is gone.
      if (super.getContext() == null && this.contextWrapper == null) {
         return null;
      }

      this.initializeComponentContext();
      return this.contextWrapper;
   }

       @Override
       public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

       public void inject() {
      // Both onAttach overloads call this; the flag keeps injection to one run. The cast requires
      // a DashboardFragment.
      if (!this.injected) {
         this.injected = true;
         ((DashboardFragmentInjector)generatedComponent()).injectDashboardFragment((DashboardFragment)this);
      }
   }

   @Override
       public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Captured before initializeComponentContext runs, so it is null on a first attach and the
      // check passes trivially.
      ContextWrapper wrapper = this.contextWrapper;
      // A wrapper from an earlier attach must belong to this same activity, or the check fails
      // with this message.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
   }

   @Override
       public void onAttach(Context context) {
      // Only the Activity overload compares the wrapper's activity. If an earlier attach already
      // ran them, the two calls below change nothing.
      super.onAttach(context);
      initializeComponentContext();
      inject();
   }

   @Override
       public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // A new wrapper is made around the inflater on every call, unlike contextWrapper, which is
      // built once.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
