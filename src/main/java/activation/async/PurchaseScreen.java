package activation.async;

import app.settings.tasks.BaseFragment;

/**
 * The purchase screen PurchaseFragment as EventsObserver knows it: it watches the purchase outcome.
 */
public abstract class PurchaseScreen extends BaseFragment {
}
