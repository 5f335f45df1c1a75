/*
 * Keeps the application's dependency component in Hilt's ApplicationComponentManager, which builds
 * it from the supplier on first request, and injects the application before the framework's
 * onCreate runs.
 */
package app.di;

import android.app.Application;

import com.evsarel.paquetes.DatwallApplication;

import app.di.module.ModuleInstance;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final ApplicationComponentManager component =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    // Runs only when the manager first needs the component, and the application
                    // itself serves as the context module's context.
                    return new AppComponent(new ApplicationContextModule(BaseApplication.this), new ModuleInstance(), new ModuleInstance(), null);
                }
            });

    @Override
    public final Object generatedComponent() {
        return component.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((ApplicationInjector) generatedComponent())
                .injectDatwallApplication(
                        (DatwallApplication) this);
        // Injection happens before super.onCreate, and the cast throws ClassCastException if this
        // application is not a DatwallApplication.
        super.onCreate();
    }
}
