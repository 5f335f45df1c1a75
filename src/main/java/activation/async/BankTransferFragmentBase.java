package activation.async;

/**
 * Base of BankTransferFragment; adds nothing to HiltBankTransferFragment.
 */
public abstract class BankTransferFragmentBase extends HiltBankTransferFragment {
}
