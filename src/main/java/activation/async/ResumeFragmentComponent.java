package activation.async;

/**
 * HiltFragmentB under the name BankTransferFragment extends.
 */
public abstract class ResumeFragmentComponent extends HiltFragmentB {
}
