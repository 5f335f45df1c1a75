package helpers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class DismissClickListener implements View.OnClickListener {
    public final int $flag;
    public final SimsHelper this$0;

    @Override
    public void onClick(View it) {
        // Both branches do the same thing: they dismiss the SimsHelper alert dialog when one is
        // set, and do nothing when it is null.
        switch(this.$flag) {
            case 0:
                SimsHelper thisRef = this.this$0;
                Intrinsics.checkNotNullParameter(thisRef, "this$0");
                if (thisRef.alertDialog != null) {
                    com.google.android.material.bottomsheet.BottomSheetDialogFragment dialog = thisRef.alertDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                }

                return;

            default:
                thisRef = this.this$0;
                Intrinsics.checkNotNullParameter(thisRef, "this$0");
                if (thisRef.alertDialog != null) {
                    com.google.android.material.bottomsheet.BottomSheetDialogFragment dialog = thisRef.alertDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                }
                return;
        }
    }

    // var2 picks the switch branch; any value other than 0 takes the default branch.
    public DismissClickListener(SimsHelper var1, int var2) {
        this.$flag = var2;
        this.this$0 = var1;
    }
}
