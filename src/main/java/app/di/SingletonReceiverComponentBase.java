package app.di;

import app.ui.ReceiverInjector;

/**
 * Supertype of AppComponent: the application-level entry points and the receivers' injector.
 */
public abstract class SingletonReceiverComponentBase extends SingletonComponentBase implements ReceiverInjector {
}
