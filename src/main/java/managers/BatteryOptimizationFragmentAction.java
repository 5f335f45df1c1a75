/*
 * Lets a fragment request the battery-optimization exemption by passing the fragment's host
 * activity to the item's activity action.
 */
package managers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.common.model.PermissionItem;

public final class BatteryOptimizationFragmentAction extends Lambda<Unit> implements
        Function2<PermissionItem, Fragment, Unit> {
    public static final BatteryOptimizationFragmentAction INSTANCE =
            new BatteryOptimizationFragmentAction();

    @Override
    public final Unit invoke(final PermissionItem permission, final Fragment fragment) {
        Intrinsics.checkNotNullParameter(permission, "$this$$receiver");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // A fragment that is not attached to an activity has no host activity, and then nothing is
        // started.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // With BatteryOptimizationActivityAction as the item's activity action, as
            // PermissionManager sets it, the result goes to the host activity rather than to this
            // fragment.
            permission.activityAction.invoke(permission, activity);
        }
        return Unit.INSTANCE;
    }

    public BatteryOptimizationFragmentAction() {
        super(2);
    }
}
