/*
 * Injection entry point that fills DatwallService's dependencies, called from the injectable
 * base's onCreate.
 */
package app.service.jobs;

import com.evsarel.paquetes.services.DatwallService;

public interface DatwallServiceInjector {
    void injectDatwallService(DatwallService datwallService);
}
