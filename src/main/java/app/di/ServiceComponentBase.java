/*
 * Abstract base that ties the three service injector interfaces to Hilt's service component, and a
 * concrete subclass implements their inject methods.
 */
package app.di;

import app.service.jobs.BubbleServiceInjector;
import app.service.jobs.DatwallServiceInjector;
import app.service.jobs.FirewallServiceInjector;

public abstract class ServiceComponentBase implements BubbleServiceInjector, DatwallServiceInjector, FirewallServiceInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
}
