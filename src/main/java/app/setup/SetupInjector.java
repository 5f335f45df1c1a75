/*
 * Injection contract for SetupActivity; its one method fills that activity's injected members.
 */
package app.setup;

import com.evsarel.paquetes.ui.setup.SetupActivity;

/** The activity component is cast to this type to inject SetupActivity. */
public interface SetupInjector {
    void injectSetupActivity(SetupActivity activity);
}
