package helpers;

import android.widget.CompoundButton;

import com.evsarel.paquetes.R;

import app.purchase.AppEntry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to a checkbox toggle by applying the new active state to the AppEntry, either at once or
 * after a warning dialog.
 */
public final /* synthetic */ class WarningCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ UiHelper owner;
    public final /* synthetic */ AppEntry entry;
    public final /* synthetic */ CompoundButton checkBox;
    public final /* synthetic */ Function0 callback;

    public /* synthetic */ WarningCheckedListener(UiHelper uiHelper, AppEntry entry, CompoundButton checkBox, Function0 callback) {
        this.owner = uiHelper;
        this.entry = entry;
        this.checkBox = checkBox;
        this.callback = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The `isChecked` argument is ignored. The state is always read from the stored checkbox,
        // so it must be the same button this listener is attached to.
        UiHelper uiHelper = this.owner;
        AppEntry entry = this.entry;
        CompoundButton checkBox = this.checkBox;
        Function0 callback = this.callback;
        Intrinsics.checkNotNullParameter(uiHelper, "this$0");
        Intrinsics.checkNotNullParameter(entry, "$app");
        Intrinsics.checkNotNullParameter(checkBox, "$checkBox");
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(uiHelper.context);
        builder.setTitle(R.string.warning_title);
        // Cancel goes to `handleCancel`. Continue goes to PackageDialogClickListener kind 0, which
        // applies `setActive` and runs the callback.
        builder.setNegativeButton(R.string.btn_cancel, new CancelDialogClickListener(uiHelper, entry, checkBox, callback));
        builder.setPositiveButton(R.string.btn_continue, new PackageDialogClickListener(entry, checkBox, callback));
        // a warning dialog is shown only when there is a message for the new state
        if (checkBox.isChecked() && entry.getAllowWarning() != null) {
            // Checked with an allow warning: the dialog opens and `setActive` waits for the
            // user's answer.
            builder.setMessage(entry.getAllowWarning());
            builder.show();
        } else if (checkBox.isChecked() || entry.getBlockWarning() == null) {
            // Reached when checked with no allow warning, or unchecked with no block warning. The
            // state is applied straight away with no dialog, and the callback runs if present.
            entry.setActive(checkBox.isChecked());
            if (callback != null) {
                callback.invoke();
            }
        } else {
            // Unchecked with a block warning: the dialog opens, and until it is answered the
            // checkbox is already unchecked while the entry keeps its old state.
            builder.setMessage(entry.getBlockWarning());
            builder.show();
        }
    }
}
