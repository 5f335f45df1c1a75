package app.di;

import app.entrypoints.ProviderInjector;
import app.entrypoints.ServiceModuleInjector;
import app.entrypoints.ViewModuleInjector;
import app.entrypoints.WorkerInjector;

/**
 * Includes ApplicationInjector, the type BaseApplication casts its component to.
 */
public abstract class SingletonComponentBase implements ApplicationInjector, WorkerInjector, ProviderInjector, ServiceModuleInjector, ViewModuleInjector, o7.c_2.a_2, o7.g_2.a_2, q7.a_2 {
}
