/*
 * Base for an activity that needs a Hilt activity component. The constructor registers an
 * ActivityComponentInjector to run when the context becomes available. generatedComponent()
 * creates the ActivityComponentManager on first use and reuses it afterwards, and the view-model
 * factory is Hilt's wrapper over the inherited one.
 */
package app.control;

import app.base.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltAppControlActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Null until the first generatedComponent() call, and written only while componentLock is
     * held.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public HiltAppControlActivity() {
        this.injected = false;
        // Registered in the constructor so the injector is in place before the context becomes
        // available.
        this.addOnContextAvailableListener(new ActivityComponentInjector(this));
    }

    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets other threads see the finished manager,
        // and at most one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        // Every call goes through this activity's single manager.
        return this.componentManager.generatedComponent();
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited default factory rather than replacing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
