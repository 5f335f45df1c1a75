/*
 * Holds the fragment_bankary_transfer views handed over by its caller. It does no lookups and has
 * no getRoot, and all fields are final and set once in the constructor.
 */
package app.databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_bankary_transfer; waitingPurchase is constraint_waiting_purchase and
 * instructions is header_description.
 */
public final class FragmentBankaryTransferBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnBack;
    public final AppCompatButton btnCancel;
    public final AppCompatButton btnCopyToClipboard;
    public final AppCompatButton btnOpenTransfermovil;
    public final AppCompatTextView cardNumber;
    public final CardView cardView;
    public final ConstraintLayout waitingPurchase;
    public final AppCompatTextView header;
    public final AppCompatTextView instructions;
    public final ProgressBar progressBar;

    /**
     * Parameters follow field order. The four AppCompatButton parameters come one after another,
     * so a swapped pair compiles yet wires the wrong click target. cardNumber, header and
     * instructions are all AppCompatTextView as well.
     */
    public FragmentBankaryTransferBinding(ConstraintLayout root, AppCompatButton btnBack, AppCompatButton btnCancel, AppCompatButton btnCopyToClipboard, AppCompatButton btnOpenTransfermovil, AppCompatTextView cardNumber, CardView cardView, ConstraintLayout waitingPurchase, AppCompatTextView header, AppCompatTextView instructions, ProgressBar progressBar) {
        // No null checks: whatever the caller passes, null included, is stored unchanged.
        this.root = root;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnCopyToClipboard = btnCopyToClipboard;
        this.btnOpenTransfermovil = btnOpenTransfermovil;
        this.cardNumber = cardNumber;
        this.cardView = cardView;
        this.waitingPurchase = waitingPurchase;
        this.header = header;
        this.instructions = instructions;
        this.progressBar = progressBar;
    }
}
