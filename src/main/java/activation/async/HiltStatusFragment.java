package activation.async;

/**
 * HiltFragmentA under the name ApplicationStatusFragment extends.
 */
public abstract class HiltStatusFragment extends HiltFragmentA {
}
