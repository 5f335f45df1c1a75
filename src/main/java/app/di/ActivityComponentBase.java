package app.di;

import app.control.AppControlActivityInjector;
import app.dashboard.DashboardControlActivityInjector;
import app.permissions.PermissionsActivityInjector;
import app.settings.tasks.SettingsInjector;
import app.setup.SetupInjector;
import app.ui.ActivityInjector;

/**
 * Supertype of the activity component: the activities' injectors, the view-model factory and the
 * fragment component builder.
 */
public abstract class ActivityComponentBase implements ActivityInjector, AppControlActivityInjector, DashboardControlActivityInjector, PermissionsActivityInjector, SettingsInjector, SetupInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
