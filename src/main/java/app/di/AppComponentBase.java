/*
 * Abstract base that gathers the injector interfaces for the app's activities, services, receivers
 * and views, along with Hilt's activity and fragment-builder entry points.
 */
package app.di;

import app.control.AppControlActivityInjector;
import app.dashboard.DashboardControlActivityInjector;
import app.permissions.PermissionsActivityInjector;
import app.settings.tasks.SettingsInjector;
import app.setup.SetupInjector;
import app.ui.ActivityInjector;
import app.ui.ReceiverInjector;
import app.ui.ServiceInjector;
import app.ui.main.ViewInjector;

/**
 * It has no members of its own, so a concrete subclass must implement every inject method these
 * interfaces declare.
 */
public abstract class AppComponentBase implements ActivityInjector, ServiceInjector, ReceiverInjector, AppControlActivityInjector, DashboardControlActivityInjector, ViewInjector, PermissionsActivityInjector, SettingsInjector, SetupInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
