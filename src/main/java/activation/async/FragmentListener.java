package activation.async;

/**
 * Callback that receives a {@link BankTransferFragment}.
 * */
public interface FragmentListener {

    void injectBankTransferFragment(BankTransferFragment fragment);
}
