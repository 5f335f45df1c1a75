/*
 * Hooks a plain androidx Fragment into Hilt for FirewallFragment. A FragmentComponentManager is
 * made on first demand, and its component, cast to FirewallFragmentInjector, injects the fragment
 * once from onAttach. The host context is wrapped once and returned from getContext, and each
 * layout inflater gets a fresh wrapper. ViewModels come from Hilt's fragment factory over
 * Fragment's default one.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFirewallFragment
extends Fragment
implements GeneratedComponentManager<Object> {
       /**
        * Stays null until an attach, or a getContext call while a host is present. After that the
        * same wrapper is returned for the fragment's whole life.
        */
       public ContextWrapper contextWrapper;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
       /**
        * Flipped before the injector call, so an exception during injection leaves it true and a
        * later attach does not retry.
        */
       public boolean injected = false;

       @Override
       public final Object generatedComponent() {
      // Double-checked creation: volatile plus the lock give one shared manager.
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
      // Keeps the first wrapper; later calls never rebuild it.
      if (this.contextWrapper == null) {
         // Uses Fragment's getContext, not this class's override, because the override calls back
         // into this method and would recurse.
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      }

   }

   @Override
       public Context getContext() {
      // Null only before the first attach; an existing wrapper is still returned after detach.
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
      // Both onAttach overloads call this; the flag limits injection to once. The cast requires a
      // FirewallFragment.
      if (!this.injected) {
         this.injected = true;
         ((FirewallFragmentInjector)generatedComponent()).injectFirewallFragment((FirewallFragment)this);
      }
   }

   @Override
       public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A wrapper left from an earlier attach must match this activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
   }

   @Override
       public void onAttach(Context context) {
      // androidx Fragment.onAttach(Context) itself calls onAttach(Activity) when the host has an
      // activity. The overload above therefore usually runs first, and the two calls below then do
      // nothing.
      super.onAttach(context);
      initializeComponentContext();
      inject();
   }

   @Override
       public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
