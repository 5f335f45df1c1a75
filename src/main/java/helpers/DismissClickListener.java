/*
 * Click listener that dismisses the bottom-sheet dialog held in the SimsHelper's alertDialog
 * field. Both switch branches run the same steps, so the value of kind does not change the
 * outcome.
 */
package helpers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final SimsHelper helper;

    @Override
    public void onClick(View it) {
        switch(this.kind) {
            case 0:
                SimsHelper helper = this.helper;
                // Throws the Kotlin null-parameter exception if the listener was built with a null
                // helper.
                Intrinsics.checkNotNullParameter(helper, "this$0");
                // A null alertDialog makes the click a no-op; otherwise the field is copied into a
                // local and that instance is dismissed.
                if (helper.alertDialog != null) {
                    com.google.android.material.bottomsheet.BottomSheetDialogFragment dialog = helper.alertDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                }

                return;

            default:
                helper = this.helper;
                Intrinsics.checkNotNullParameter(helper, "this$0");
                if (helper.alertDialog != null) {
                    com.google.android.material.bottomsheet.BottomSheetDialogFragment dialog = helper.alertDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                }
                return;
        }
    }

    // kind picks the switch branch; any value other than 0 takes the default branch.
    public DismissClickListener(SimsHelper helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }
}
