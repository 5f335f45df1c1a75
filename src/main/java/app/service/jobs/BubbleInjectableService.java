/*
 * Hilt base for the bubble service. generatedComponent lazily builds a ServiceComponentManager
 * under double-checked locking on componentLock. onCreate injects dependencies through
 * BubbleServiceInjector before the platform onCreate runs. The cast in onCreate requires the
 * concrete instance to be a BubbleFloatingService.
 */
package app.service.jobs;

import android.app.Service;

import com.evsarel.paquetes.services.BubbleFloatingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BubbleInjectableService extends Service implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked null test sees a fully built manager when another thread
     * created it.
     */
    public volatile ServiceComponentManager component;
    public boolean injected = false;

    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new ServiceComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    public void onCreate() {
        // The injected flag keeps a repeated onCreate from injecting a second time.
        if (!this.injected) {
            this.injected = true;
            ((BubbleServiceInjector) generatedComponent()).injectBubbleFloatingService((BubbleFloatingService) this);
        }
        super.onCreate();
    }
}
