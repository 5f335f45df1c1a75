package activation.async;

import app.settings.tasks.BaseFragment;

/**
 * The purchase screen BankTransferFragment as EventsObserver knows it: it watches the purchase outcome.
 */
public abstract class BankTransferScreen extends BaseFragment {
}
