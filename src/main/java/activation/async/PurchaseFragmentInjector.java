/*
 * Contract with one method that receives a PurchaseFragment to inject.
 */
package activation.async;

public interface PurchaseFragmentInjector {
    void injectPurchaseFragment(PurchaseFragment fragment);
}
