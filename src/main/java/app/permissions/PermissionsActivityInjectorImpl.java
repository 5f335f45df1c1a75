/*
 * Injects the wrapped activity the first time its context becomes available, through the component
 * that generatedComponent returns.
 */
package app.permissions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evsarel.paquetes.ui.permissions.PermissionsActivity;

/**
 * Implementation of {@link OnContextAvailableListener} that injects the {@link
 * PermissionsActivity}.
 */
public class PermissionsActivityInjectorImpl implements OnContextAvailableListener {
  public final InjectableActivity activity;

  public PermissionsActivityInjectorImpl(InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    InjectableActivity injectableActivity = activity;
    // The flag is set before injecting, so later context callbacks skip injection. The casts
    // require a PermissionsActivity whose component implements PermissionsActivityInjector.
    if (!injectableActivity.injected) {
      injectableActivity.injected = true;
      ((PermissionsActivityInjector) injectableActivity.generatedComponent())
          .inject((PermissionsActivity) injectableActivity);
    }
  }
}
