/*
 * Injection entry point that fills FirewallService's dependencies, called from the VPN base's
 * onCreate.
 */
package app.service.jobs;

import com.evsarel.paquetes.services.FirewallService;

public interface FirewallServiceInjector {
    void injectFirewallService(FirewallService firewallService);
}
