/*
 * Handles the sheet's two buttons. Id 0 is skip and reports a denial. Any other id runs the
 * permission's own fragment action with the item and this fragment.
 */
package app.permissions;

import android.view.View;

public final class SinglePermissionClickListener implements View.OnClickListener {
    public final int classId;
    public final SinglePermissionFragment fragment;

    public SinglePermissionClickListener(SinglePermissionFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                fragment.dismiss();
                // finishWithResult sets requested, so onDestroy sends no second denial.
                fragment.finishWithResult(false);
                return;
            default:
                fragment.getViewModel().getPermission().fragmentAction.invoke(
                        fragment.getViewModel().getPermission(), fragment);
                return;
        }
    }
}
