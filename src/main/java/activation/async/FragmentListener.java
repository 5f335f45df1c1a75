package activation.async;

/**
 * Callback that receives a {@link BankTransferFragment}.
 * */
public interface FragmentListener {

    void notifyHost(BankTransferFragment fragment);
}
