/*
 * Declares the one method that supplies an UpdateFragment with its dependencies.
 */
package update;

/**
 * Injects an UpdateFragment. The object from generatedComponent() must implement this, or
 * HiltBottomSheetFragment's cast fails at attach.
 */
public interface UpdateFragmentInjector {
    void injectUpdateFragment(UpdateFragment fragment);
}
