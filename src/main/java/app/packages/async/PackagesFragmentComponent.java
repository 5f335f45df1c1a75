/*
 * Injection hook that HiltInjectableSupportFragment uses to inject PackagesFragment.
 */
package app.packages.async;

import com.evsarel.paquetes.ui.packages.PackagesFragment;

public interface PackagesFragmentComponent {
  void injectPackagesFragment(PackagesFragment fragment);
}
