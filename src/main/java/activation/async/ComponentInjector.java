package activation.async;

/**
 * The object from generatedComponent() must implement this, or HiltFragmentA's cast fails at
 * attach.
 */
public interface ComponentInjector {
    void injectApplicationStatusFragment(ApplicationStatusFragment fragment);
}
