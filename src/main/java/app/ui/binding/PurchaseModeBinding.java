/*
 * Holds the views of the purchase mode layout so callers use fields instead of view lookups. The
 * views are two radio buttons and their group, a header and a description text, and continue and
 * cancel buttons.
 */
package app.ui.binding;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_purchase_mode.
 */
public final class PurchaseModeBinding {
    public final ConstraintLayout root;
    public final RadioButton bankingMode;
    public final AppCompatButton cancelButton;
    public final AppCompatButton continueButton;
    public final RadioButton creditMode;
    public final AppCompatTextView description;
    public final RadioGroup modeGroup;
    public final AppCompatTextView header;

    /**
     * Only stores the views it is given; it neither inflates nor finds them, and every field is
     * final, set once here.
     */
    public PurchaseModeBinding(ConstraintLayout root, RadioButton bankingMode, AppCompatButton cancelButton, AppCompatButton continueButton, RadioButton creditMode, AppCompatTextView description, RadioGroup modeGroup, AppCompatTextView header) {
        this.root = root;
        this.bankingMode = bankingMode;
        this.cancelButton = cancelButton;
        this.continueButton = continueButton;
        this.creditMode = creditMode;
        this.description = description;
        this.modeGroup = modeGroup;
        this.header = header;
    }
}
