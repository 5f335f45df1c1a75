/*
 * Injection hook that HiltInjectableFragment casts its generated component to.
 */
package app.packages.async;

public interface FragmentInjector {
    void injectPackageListFragment(PackageListFragment fragment);
}
