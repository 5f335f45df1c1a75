package app.settings.tasks;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A dagger injected activity
 * En realidad, esta clase es sólo una subclase de {@link BaseActivity}, que se inyecta con Hilt
 */
public abstract class SettingsBaseActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Construct the activity on the default layout
     */
    public SettingsBaseActivity(){
        super();
        /* Injects the activity once a context is available */
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    /**
     * Construct the activity on a given layout
     */
    public SettingsBaseActivity(int contentLayoutId) {
        super(contentLayoutId);
        /* Injects the activity once a context is available */
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    /**
     * The component manager, created once it is accessed by {@link #generatedComponent()}.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set by ActivityInjector before it injects, so repeated context callbacks inject only once.
     */
    public boolean injected = false;

    /**
     * Double-checked locking: the volatile read skips the lock once the manager exists, and the
     * second check under the lock stops two threads from each creating one.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    @Nullable
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can provide view models for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
