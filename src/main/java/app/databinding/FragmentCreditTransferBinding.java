/*
 * Holds the ten views of the credit transfer screen as final fields, each set once from a
 * constructor argument. The class looks nothing up by id and inflates nothing, so whoever builds
 * it must already have the views. Whatever is passed, null included, is what the field keeps.
 */
package app.databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_credit_transfer.
 */
public final class FragmentCreditTransferBinding {
    public final ConstraintLayout root;
    public final AppCompatButton backButton;
    public final AppCompatButton cancelButton;
    public final AppCompatButton transferButton;
    public final CardView cardView;
    public final ConstraintLayout waitingPurchaseLayout;
    public final AppCompatEditText keyInput;
    public final AppCompatTextView header;
    public final AppCompatTextView headerDescription;
    public final ProgressBar progressBar;

    /**
     * Arguments are stored in the order given, and several share a type (three buttons, two text
     * views, two constraint layouts). Swapping two at a call site still compiles but binds the
     * wrong view.
     */
    public FragmentCreditTransferBinding(ConstraintLayout root, AppCompatButton backButton, AppCompatButton cancelButton, AppCompatButton transferButton, CardView cardView, ConstraintLayout waitingPurchaseLayout, AppCompatEditText keyInput, AppCompatTextView header, AppCompatTextView headerDescription, ProgressBar progressBar) {
        this.root = root;
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.transferButton = transferButton;
        this.cardView = cardView;
        this.waitingPurchaseLayout = waitingPurchaseLayout;
        this.keyInput = keyInput;
        this.header = header;
        this.headerDescription = headerDescription;
        this.progressBar = progressBar;
    }
}
