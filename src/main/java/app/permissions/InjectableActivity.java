/*
 * Base activity that lets Hilt inject a subclass once its context is ready, and that supplies
 * Hilt's activity component and view model factory. Each constructor registers a
 * PermissionsActivityInjectorImpl. That listener calls generatedComponent when the context first
 * becomes available and sets the shared injected flag.
 */
package app.permissions;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager{
    /**
     * Guards the first creation of componentManager. The volatile field and the second null check
     * inside the lock make concurrent callers share one manager.
     */
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected= false;

    public InjectableActivity (@LayoutRes int layoutRes){
        super(layoutRes);
        addOnContextAvailableListener(new PermissionsActivityInjectorImpl(this));
    }

    public InjectableActivity (){
        addOnContextAvailableListener(new PermissionsActivityInjectorImpl(this));
    }

    /**
     * Returns the generated component for the activity.
     * @return component for the activity.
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

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's, so this activity's view models can receive injected
        // dependencies.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
