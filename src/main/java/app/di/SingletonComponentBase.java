/*
 * Abstract base for the singleton component that combines the application, worker, provider,
 * service-module and view-module injectors with the Hilt entry points for building
 * activity-retained and service components.
 */
package app.di;

import app.entrypoints.ProviderInjector;
import app.entrypoints.ServiceModuleInjector;
import app.entrypoints.ViewModuleInjector;
import app.entrypoints.WorkerInjector;

public abstract class SingletonComponentBase implements ApplicationInjector, WorkerInjector, ProviderInjector, ServiceModuleInjector, ViewModuleInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
