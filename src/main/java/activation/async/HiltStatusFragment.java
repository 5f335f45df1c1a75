package activation.async;

/**
 * The base ApplicationStatusFragment extends: HiltApplicationStatusFragment under a second name.
 */
public abstract class HiltStatusFragment extends HiltApplicationStatusFragment {
}
