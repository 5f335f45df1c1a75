package activation.async;

import app.settings.tasks.BaseFragment;

/**
 * The purchase screen CreditTransferFragment as EventsObserver knows it: it watches the purchase outcome.
 */
public abstract class CreditTransferScreen extends BaseFragment {
}
