/*
 * Empty view model with no state, created per fragment ViewModelStore.
 */
package app.events;

import androidx.lifecycle.ViewModel;

public final class EventsViewModel extends ViewModel {
}
