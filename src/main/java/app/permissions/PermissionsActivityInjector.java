package app.permissions;

import com.evsarel.paquetes.ui.permissions.PermissionsActivity;

/**
 * Entry point that injects the activity.
 */
public interface PermissionsActivityInjector {
  /**
   * The activity component is cast to this type, so it must implement it.
   */
  void injectPermissionsActivity(PermissionsActivity activity);

  /** The name the base class calls. */
  default void inject(PermissionsActivity activity) {
      injectPermissionsActivity(activity);
  }
}
