/*
 * One listener class serves every button of BankTransferFragment, and each instance is bound to a
 * fragment and a fixed action code when it is built. onClick reads the code and does one of three
 * things: it asks the fragment's PurchaseViewModel to copy the card number, it closes the
 * fragment, or it swaps the shared container over to a fresh PurchaseModeFragment.
 */
package activation.async;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.activation.PurchaseViewModel;

/**
 * Click listener for the buttons of {@link BankTransferFragment}; {@code kind} selects the action.
 *
 * @see PaymentClickListener class that contain click listeners for payment options.
 * */
public final class BankTransferClickListener implements View.OnClickListener {

    /**
     * Each branch gets what it needs from here: the view model, close(), or the parent fragment
     * manager.
     */
    public final BankTransferFragment fragment;
    /**
     * 0 copies the card number, 1 completes the fragment, and any other value returns to the
     * purchase mode selection.
     */
    public final int kind;

    /**
     * Note the order: the fragment comes first, then kind.
     */
    public BankTransferClickListener(BankTransferFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // listener for copying the debit card number.
                PurchaseViewModel purchaseViewModel = fragment.getViewModel();
                // This copies on every tap, unlike the open-app button, which copies only when no
                // copy was made yet.
                purchaseViewModel.copyCardNumber();

                break;
            }
            case 1: {
                // listener for the cancel button.
                fragment.close();
                break;
            }
            default: {
                // listener for going back to the purchase mode selection.
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                // The parent manager is used so the replacement lands in the host screen's
                // container, not in a child of this fragment.
                FragmentTransaction aTransaction = parentFragmentManager.beginTransaction();
                PurchaseModeFragment fragmentTo = new PurchaseModeFragment();

                aTransaction.replace(R.id.container, fragmentTo);
                // commit() runs the swap on a later main-thread pass, and no back-stack entry is
                // added, so Back does not reverse it.
                aTransaction.commit();
            }
        }
    }
}
