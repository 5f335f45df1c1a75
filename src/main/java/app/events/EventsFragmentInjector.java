/*
 * Component contract that fills the injected fields of an events fragment.
 */
package app.events;

public interface EventsFragmentInjector {
    void injectEventsFragment(EventsFragment eventsFragment);
}
