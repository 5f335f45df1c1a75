package activation.async;

/**
 * The object from generatedComponent() must implement this, or HiltCreditTransferFragment's cast
 * fails at attach.
 */
public interface CreditTransferInjector {
    void injectCreditTransferFragment(CreditTransferFragment fragment);
}
