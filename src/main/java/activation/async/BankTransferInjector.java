/*
 * The Hilt component implements this so HiltBankTransferFragment can hand itself over for field
 * injection.
 */
package activation.async;

/**
 * Injects a {@link BankTransferFragment}. The object from generatedComponent() must implement
 * this, or HiltBankTransferFragment's cast fails at attach.
 * */
public interface BankTransferInjector {

    void injectBankTransferFragment(BankTransferFragment fragment);
}
