/*
 * Presents a scrollable terms document with an acceptance checkbox and continue and cancel
 * buttons. onCreateView verifies the five required child views and builds the binding.
 * onViewCreated then gives the continue button to PaymentClickListener with that binding, and the
 * cancel button to ActionClickListener. The binding is the only state and is cleared in onDestroy.
 */
package activation.async;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.databinding.ItemEventBinding;
import app.settings.tasks.BaseFragment;
import helpers.ActionClickListener;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.evsarel.paquetes.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * First screen of the purchase flow. PurchaseFragment places it in its child container when that
 * container has no fragment yet.
 */
public final class TermsAndConditionsFragment extends BaseFragment {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Set by onCreateView once every lookup succeeds; null before that and after onDestroy.
     */
    public ItemEventBinding binding;

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LayoutInflater layoutInflater2 = getLayoutInflater();
        // Uses the fragment's own inflater and only null-checks the parameter. attachToRoot is
        // false because the fragment manager attaches the returned view.
        View inflate = layoutInflater2.inflate(R.layout.fragment_terms_and_conditions, viewGroup, false);
        // id always holds the ID being checked, so the exception below names the first view missing
        // from the layout.
        int id = R.id.accept_terms_conditions;
        // Checks run in alphabetical order of ID name: with btn_continue and terms_and_conditions
        // both missing, the exception names btn_continue.
        MaterialCheckBox agreeCheck = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, R.id.accept_terms_conditions);
        if (agreeCheck != null) {
            id = R.id.btn_cancel;
            AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
            if (btnCancel != null) {
                id = R.id.btn_continue;
                AppCompatButton btnContinue = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btn_continue);
                if (btnContinue != null) {
                    id = R.id.document_terms_conditions;
                    AppCompatTextView documentText = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.document_terms_conditions);
                    if (documentText != null) {
                        id = R.id.terms_and_conditions;
                        NestedScrollView termsScroll = (NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.terms_and_conditions);
                        if (termsScroll != null) {
                            // Runs only after all five views were found. The cast requires a
                            // ConstraintLayout root, or it throws ClassCastException.
                            this.binding = new ItemEventBinding((ConstraintLayout) inflate, agreeCheck, btnCancel, btnContinue, documentText, termsScroll);
                            ConstraintLayout root = (ConstraintLayout) inflate;
                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                            return root;
                        }
                    }
                }
            }
        }
        // id is the last ID tried, for example R.id.document_terms_conditions when only that view
        // is missing, and getResourceName expands it to its full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override 
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final ItemEventBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // The continue listener captures this binding object, so it still sees these views after
        // onDestroy nulls the field.
        binding.continueButton.setOnClickListener(new PaymentClickListener(binding, this));
        binding.cancelButton.setOnClickListener(new ActionClickListener(this));
    }

    @Override 
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }
}
