/*
 * BaseApplication.onCreate calls this to inject DatwallApplication's dependencies.
 */
package app.di;

import com.evsarel.paquetes.DatwallApplication;

public interface ApplicationInjector {
    void injectDatwallApplication(DatwallApplication datwallApplication);
}
