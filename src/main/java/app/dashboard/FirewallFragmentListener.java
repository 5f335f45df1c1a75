package app.dashboard;

/**
 * Implemented by code that needs to be handed the FirewallFragment instance when it is ready.
 */
public interface FirewallFragmentListener {
    void injectFirewallFragment(FirewallFragment fragment);

    /** The name the base class calls. */
    default void onFirewallFragmentReady(FirewallFragment fragment) {
        injectFirewallFragment(fragment);
    }
}
