package helpers;

import android.widget.CompoundButton;

import com.evsarel.paquetes.R;

import app.purchase.SimInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to a checkbox toggle by applying the new active state to the SimInfo, either at once or
 * after a warning dialog.
 */
public final /* synthetic */ class WarningCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ UiHelper owner;
    public final /* synthetic */ SimInfo simInfo;
    public final /* synthetic */ CompoundButton checkBox;
    public final /* synthetic */ Function0 callback;

    public /* synthetic */ WarningCheckedListener(UiHelper uiHelper, SimInfo simInfo, CompoundButton checkBox, Function0 callback) {
        this.owner = uiHelper;
        this.simInfo = simInfo;
        this.checkBox = checkBox;
        this.callback = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The `isChecked` argument is ignored. The state is always read from the stored checkbox,
        // so it must be the same button this listener is attached to.
        UiHelper uiHelper = this.owner;
        SimInfo simInfo = this.simInfo;
        CompoundButton checkBox = this.checkBox;
        Function0 callback = this.callback;
        Intrinsics.checkNotNullParameter(uiHelper, "this$0");
        Intrinsics.checkNotNullParameter(simInfo, "$app");
        Intrinsics.checkNotNullParameter(checkBox, "$checkBox");
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(uiHelper.context);
        builder.setTitle(R.string.warning_title);
        // Cancel goes to `handleCancel`. Continue goes to PackageDialogClickListener kind 0, which
        // applies `setActive` and runs the callback.
        builder.setNegativeButton(R.string.btn_cancel, new CancelDialogClickListener(uiHelper, simInfo, checkBox, callback));
        builder.setPositiveButton(R.string.btn_continue, new PackageDialogClickListener(simInfo, checkBox, callback));
        // a warning dialog is shown only when there is a message for the new state
        if (checkBox.isChecked() && simInfo.getNumber() != null) {
            // Checked with a non-null number: the dialog opens and `setActive` waits for the
            // user's answer.
            builder.setMessage(simInfo.getNumber());
            builder.show();
        } else if (checkBox.isChecked() || simInfo.getCarrier() == null) {
            // Reached when checked with no number, or unchecked with no carrier. The state is
            // applied straight away with no dialog, and the callback runs if present.
            simInfo.setActive(checkBox.isChecked());
            if (callback != null) {
                callback.invoke();
            }
        } else {
            // Unchecked with a non-null carrier: the dialog opens, and until it is answered the
            // checkbox is already unchecked while SimInfo keeps its old state.
            builder.setMessage(simInfo.getCarrier());
            builder.show();
        }
    }
}
