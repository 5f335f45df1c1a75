package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * One binding name for several layouts; each constructor fills the views of its own layout.
 */
public final class ItemEventBinding {
    public final View root;
    public MaterialCheckBox agreeCheck;
    public AppCompatButton cancelButton;
    public AppCompatButton continueButton;
    public AppCompatTextView documentText;
    public NestedScrollView termsScroll;

    /** fragment_terms_and_conditions */
    public ItemEventBinding(ConstraintLayout root, MaterialCheckBox agreeCheck, AppCompatButton cancelButton, AppCompatButton continueButton, AppCompatTextView documentText, NestedScrollView termsScroll) {
        this.root = root;
        this.agreeCheck = agreeCheck;
        this.cancelButton = cancelButton;
        this.continueButton = continueButton;
        this.documentText = documentText;
        this.termsScroll = termsScroll;
    }
}
