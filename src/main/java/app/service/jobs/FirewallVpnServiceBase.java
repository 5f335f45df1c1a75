/*
 * Hilt base for the firewall VPN service. generatedComponent lazily builds a
 * ServiceComponentManager under double-checked locking on componentLock. onCreate injects through
 * FirewallServiceInjector before VpnService's onCreate runs, and it requires the concrete instance
 * to be a FirewallService.
 */
package app.service.jobs;

import android.net.VpnService;

import com.evsarel.paquetes.services.FirewallService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class FirewallVpnServiceBase extends VpnService implements GeneratedComponentManager<Object> {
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
        if (!this.injected) {
            this.injected = true;
            ((FirewallServiceInjector) generatedComponent()).injectFirewallService((FirewallService) this);
        }
        super.onCreate();
    }
}
