package activation.async;

/**
 * The base BankTransferFragment extends: HiltBankTransferFragment under a second name.
 */
public abstract class BankTransferFragmentBase extends HiltBankTransferFragment {
}
