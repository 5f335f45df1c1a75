/*
 * Shows a choice between two radio-button modes, with cancel and continue buttons. onCreateView
 * verifies each required view and builds the binding. onViewCreated hands the cancel button to
 * ActionClickListener and the continue button to PaymentClickListener. It uses no view model; the
 * binding field is its only state, set when the view is created and cleared in onDestroy.
 */
package activation.async;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.settings.tasks.BaseFragment;
import app.ui.binding.PurchaseModeBinding;
import helpers.ActionClickListener;

import com.evsarel.paquetes.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * Plain BaseFragment with no Hilt injection. It is opened by CreditTransferClickListener from
 * CreditTransferFragment's back button, which uses type 1.
 */
public final class PurchaseModeFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;
    /**
     * Null before onCreateView and after onDestroy; onViewCreated reads it through checkNotNull.
     */
    public PurchaseModeBinding binding;

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates through getLayoutInflater() and only null-checks the inflater argument.
        // attachToRoot is false because the fragment manager attaches the returned view.
        LayoutInflater layoutInflater2 = getLayoutInflater();
        View inflate = layoutInflater2.inflate(R.layout.fragment_purchase_mode, viewGroup, false);
        // id always holds the ID being checked, so the exception below names the first view missing
        // from the layout.
        int id = R.id.banking_mode;
        // Lookups run in alphabetical order of ID name. With both description and header missing,
        // the message names description, since it is checked first.
        RadioButton bankingMode = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.banking_mode);
        if (bankingMode != null) {
            id = R.id.btn_cancel;
            AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
            if (btnCancel != null) {
                id = R.id.btn_continue;
                AppCompatButton btnContinue = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btn_continue);
                if (btnContinue != null) {
                    id = R.id.credit_mode;
                    RadioButton creditMode = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.credit_mode);
                    if (creditMode != null) {
                        id = R.id.description;
                        AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.description);
                        if (description != null) {
                            id = R.id.group_mode;
                            RadioGroup modeGroup = (RadioGroup) ViewBindings.findChildViewById(inflate, R.id.group_mode);
                            if (modeGroup != null) {
                                id = R.id.header;
                                AppCompatTextView header = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.header);
                                if (header != null) {
                                    // Reached only after all seven lookups returned a view. The
                                    // root cast requires a ConstraintLayout at the top of the
                                    // layout.
                                    this.binding = new PurchaseModeBinding((ConstraintLayout) inflate, bankingMode, btnCancel, btnContinue, creditMode, description, modeGroup, header);
                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID of the failed lookup, and getResourceName turns it into a full
        // "package:id/name" string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override 
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final PurchaseModeBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.cancelButton.setOnClickListener(new ActionClickListener(this));
        // The listener gets this binding object itself, so it keeps referring to these views even
        // after onDestroy nulls the field.
        binding.continueButton.setOnClickListener(new PaymentClickListener(binding, this));
    }

    @Override 
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }
}
