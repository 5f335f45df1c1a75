package app.permissions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for both sheet buttons: classId 0 is the skip button, any other value the
 * grant button.
 */
public final class SinglePermissionClickListener implements View.OnClickListener {
    public final int classId;
    public final SinglePermissionFragment fragment;

    public SinglePermissionClickListener(SinglePermissionFragment singlePermissionFragment, int i) {
        this.classId = i;
        this.fragment = singlePermissionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                SinglePermissionFragment singlePermissionFragment = this.fragment;
                SinglePermissionFragment.SinglePermissionFactory singlePermissionFactory = SinglePermissionFragment.factory;
                Intrinsics.checkNotNullParameter(singlePermissionFragment, "this$0");
                // Skipping reports a denial through finishWithResult, which also sets requested so
                // onDestroy does not report it again.
                singlePermissionFragment.dismiss();
                singlePermissionFragment.finishWithResult(false);
                return;
            default:
                SinglePermissionFragment singlePermissionFragment2 = this.fragment;
                SinglePermissionFragment.SinglePermissionFactory singlePermissionFactory2 = SinglePermissionFragment.factory;
                Intrinsics.checkNotNullParameter(singlePermissionFragment2, "this$0");
                // Granting is delegated to the permission's own action, which receives the
                // permission and this fragment.
                singlePermissionFragment2.getViewModel().getPermission().fragmentAction.invoke(
                        singlePermissionFragment2.getViewModel().getPermission(), singlePermissionFragment2);
                return;
        }
    }
}
