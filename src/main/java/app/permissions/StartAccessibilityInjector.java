package app.permissions;

/**
 * Entry point that injects the fragment.
 */
public interface StartAccessibilityInjector {
  /**
   * The fragment component is cast to this type, so it must implement it.
   */
  void injectStartAccessibilityFragment(StartAccessibilityFragment fragment);

  /** The name the base class calls. */
  default void inject(StartAccessibilityFragment fragment) {
      injectStartAccessibilityFragment(fragment);
  }
}
