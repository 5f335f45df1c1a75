package activation.async;

public interface PurchaseFragmentInjector {
    void injectPurchase(PurchaseFragment fragment);
}
