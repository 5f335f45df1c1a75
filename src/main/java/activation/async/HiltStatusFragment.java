package activation.async;

/**
 * Base of ApplicationStatusFragment; adds nothing to HiltApplicationStatusFragment.
 */
public abstract class HiltStatusFragment extends HiltApplicationStatusFragment {
}
