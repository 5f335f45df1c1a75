/*
 * HiltApplicationsFragment.inject() casts its component to this type, so that component must
 * implement it.
 */
package app.control;

import com.evsarel.paquetes.ui.applications.ApplicationsFragment;

public interface ApplicationsFragmentInjector {
    /**
     * Injects the ApplicationsFragment when it is attached.
     */
    void injectApplicationsFragment(ApplicationsFragment fragment);
}
