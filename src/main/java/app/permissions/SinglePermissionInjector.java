package app.permissions;

/**
 * Entry point that injects the fragment.
 */
public interface SinglePermissionInjector {
  /**
   * The fragment component is cast to this type, so it must implement it.
   */
  void injectSinglePermissionFragment(SinglePermissionFragment fragment);

  /** The name the base class calls. */
  default void inject(SinglePermissionFragment fragment) {
      injectSinglePermissionFragment(fragment);
  }
}
