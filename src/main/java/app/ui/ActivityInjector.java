/*
 * One injection method per activity. Each subclass's HiltActivity.inject override calls its own
 * method, and HiltActivity runs that once, when the context becomes available.
 */
package app.ui;

import com.evsarel.paquetes.ui.FragmentContainerActivity;
import com.evsarel.paquetes.ui.MainActivity;
import com.evsarel.paquetes.ui.SplashActivity;
import com.evsarel.paquetes.ui.exceptions.ExceptionsActivity;

/** The activity component is cast to this type to inject these activities. */
public interface ActivityInjector {
    void injectSplashActivity(SplashActivity activity);

    void injectFragmentContainerActivity(FragmentContainerActivity activity);

    void injectMainActivity(MainActivity activity);

    void injectExceptionsActivity(ExceptionsActivity activity);
}
