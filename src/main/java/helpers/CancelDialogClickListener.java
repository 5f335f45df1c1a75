package helpers;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import app.purchase.AppEntry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cancel button of the warning dialog built in WarningCheckedListener. It hands the AppEntry, the
 * checkbox and the optional callback to `UiHelper.handleCancel`. The `which` argument is ignored.
 */
public final /* synthetic */ class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ UiHelper owner;
    public final /* synthetic */ AppEntry entry;
    public final /* synthetic */ CompoundButton checkBox;
    public final /* synthetic */ Function0 callback;

    public /* synthetic */ CancelDialogClickListener(UiHelper uiHelper, AppEntry entry, CompoundButton checkBox, Function0 callback) {
        this.owner = uiHelper;
        this.entry = entry;
        this.checkBox = checkBox;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        UiHelper uiHelper = this.owner;
        AppEntry entry = this.entry;
        CompoundButton checkBox = this.checkBox;
        Function0 callback = this.callback;
        // Only the helper, AppEntry and checkbox are checked for null. `callback` may be null and
        // is passed on as is.
        Intrinsics.checkNotNullParameter(uiHelper, "this$0");
        Intrinsics.checkNotNullParameter(entry, "$app");
        Intrinsics.checkNotNullParameter(checkBox, "$checkBox");
        uiHelper.handleCancel(entry, checkBox, callback);
    }
}
