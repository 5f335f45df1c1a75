/*
 * HiltFirewallFragment.inject casts its component to this interface and passes itself here.
 */
package app.dashboard;

/**
 * Implemented by code that needs to be handed the FirewallFragment instance when it is ready.
 */
public interface FirewallFragmentInjector {
    void injectFirewallFragment(FirewallFragment fragment);
}
