/*
 * The Hilt component implements this so HiltApplicationStatusFragment can inject its fragment
 * once.
 */
package activation.async;

/**
 * The object from generatedComponent() must implement this, or HiltApplicationStatusFragment's
 * cast fails at attach.
 */
public interface ApplicationStatusInjector {
    void injectApplicationStatusFragment(ApplicationStatusFragment fragment);
}
