/*
 * Base activity that gives each instance one lazily built ActivityComponentManager and serves that
 * manager's component from generatedComponent. Both constructors create the lock, clear the
 * injected flag and register an ActivityInjectionListener bound to this activity for when its
 * context becomes available. ViewModels come from Hilt's activity factory, with BaseActivity's
 * default factory as the delegate.
 */
package app.dashboard;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltDashboardControlActivity
extends BaseActivity
implements GeneratedComponentManager<Object> {
       /**
        * Null until the first generatedComponent call; after that one manager serves every caller.
        */
       public volatile ActivityComponentManager componentManager;
       public final Object componentLock;
       public boolean injected;

    public HiltDashboardControlActivity() {
    componentLock = new Object();
    injected = false;
    // Each constructor must register this listener, or objects built that way are never injected.
    addOnContextAvailableListener(new ActivityInjectionListener(this));
}

    /**
     * Forwards the layout id to BaseActivity. Field setup and listener registration are repeated
     * here because this path skips the no-argument constructor.
     */
    public HiltDashboardControlActivity(int contentLayoutId) {
    super(contentLayoutId);

    this.componentLock = new Object();
    this.injected = false;

    addOnContextAvailableListener(new ActivityInjectionListener(this));
}

       @Override
       public final Object generatedComponent() {
      // Double-checked locking: the field is volatile so threads see a fully built manager, and
      // only one is ever created.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

       @Override
       public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
