/*
 * Builds the app's list of permission items once, from string resources and the check and request
 * functions in this package, and serves that list through PermissionSource. The constructor drops
 * each item whose minimum SDK is above the running release. findByRequestCode maps a request code
 * back to its item, and getUngranted runs each item's check against the stored context to report
 * what is still missing. The list is built here and not rebuilt, so later grants change check
 * results but not which items are present.
 */
package managers;

import android.content.Context;
import android.os.Build;

import com.evsarel.paquetes.R;

import java.util.ArrayList;
import java.util.List;

import billing.PermissionSource;
import app.common.model.PermissionItem;
import app.common.model.PermissionItem.PermissionRequirement;

public class PermissionManager implements PermissionSource {

    public final Context context;
    /**
     * Filtered in the constructor and kept in declaration order, which is also the order in which
     * getUngranted reports items.
     */
    public final List<PermissionItem> permissions;

    public PermissionManager(Context context) {
        this.context = context;

        // The usage access, battery optimization, overlay and VPN items are granted through system
        // screens, so they carry a check plus an activity action and a fragment action. The call
        // and SMS items instead name runtime permission strings and pass null for those three
        // slots.
        PermissionItem[] items = new PermissionItem[]{
                new PermissionItem(
                        context.getString(R.string.usage_access_permission),
                        new String[]{},
                        context.getString(R.string.usage_access_permission_description),
                        PermissionRequirement.Required,
                        854,
                        21,
                        UsageAccessCheck.INSTANCE,
                        UsageAccessActivityAction.INSTANCE,
                        UsageAccessFragmentAction.INSTANCE
                ),
                new PermissionItem(
                        context.getString(R.string.call_permission),
                        new String[]{
                                "android.permission.CALL_PHONE",
                                "android.permission.READ_PHONE_STATE"
                        },
                        context.getString(R.string.call_permission_description),
                        PermissionRequirement.Required,
                        34,
                        23,
                        null,
                        null,
                        null,
                        448
                ),
                new PermissionItem(
                        context.getString(R.string.sms_permission),
                        new String[]{
                                "android.permission.READ_SMS",
                                "android.permission.RECEIVE_SMS"
                        },
                        context.getString(R.string.sms_permission_description),
                        PermissionRequirement.Required,
                        22,
                        23,
                        null,
                        null,
                        null,
                        448
                ),
                new PermissionItem(
                        context.getString(R.string.battery_optimization_permission),
                        new String[]{},
                        context.getString(R.string.battery_optimization_permission_description),
                        PermissionRequirement.Required,
                        203,
                        23,
                        BatteryOptimizationCheck.INSTANCE,
                        BatteryOptimizationActivityAction.INSTANCE,
                        BatteryOptimizationFragmentAction.INSTANCE
                ),
                new PermissionItem(
                        context.getString(R.string.draw_overlays_permission),
                        new String[]{},
                        context.getString(R.string.draw_overlays_permission_description),
                        PermissionRequirement.Optional,
                        356,
                        23,
                        OverlayPermissionCheck.INSTANCE,
                        OverlayPermissionActivityAction.INSTANCE,
                        OverlayPermissionFragmentAction.INSTANCE
                ),
                new PermissionItem(
                        context.getString(R.string.vpn_permission),
                        new String[]{},
                        context.getString(R.string.vpn_permission_description),
                        PermissionRequirement.Optional,
                        248,
                        21,
                        VpnPrepareCheck.INSTANCE,
                        VpnRequestActivityAction.INSTANCE,
                        VpnRequestFragmentAction.INSTANCE
                )
        };
        // Only the permissions that exist on the running Android version are kept
        Iterable iterable = kotlin.collections.CollectionsKt.listOf(items);
        ArrayList<PermissionItem> list = new ArrayList<>();
        for (Object o : iterable) {
            PermissionItem item = (PermissionItem) o;
            // The test is inclusive. An item with minSdk 23 is kept on API 23 and later and
            // dropped on API 22, and findByRequestCode then cannot find it.
            if (Build.VERSION.SDK_INT >= item.minSdk) {
                list.add(item);
            }
        }
        this.permissions = list;
    }

    /**
     * Returns the first item whose request code matches, or null when none does.
     */
    @Override
    public PermissionItem findByRequestCode(int requestCode) {
        final Object[] item = {null};
        for (PermissionItem permissionItem : permissions) {
            if (permissionItem.requestCode == requestCode) {
                item[0] = permissionItem;
                break;
            }
        }

        return (PermissionItem) item[0];
    }

    @Override
    public List<PermissionItem> getUngranted(boolean requiredOnly) {
        Iterable<PermissionItem> allPermissions = permissions;
        ArrayList<PermissionItem> ungranted = new ArrayList<>();

        // Running the VPN item's check stores its consent intent on the item, and the VPN request
        // actions reuse that intent.
        for (Object permission : allPermissions) {
            final Object[] item = new Object[]{permission};

            // With requiredOnly set, Optional items are skipped before their check runs; otherwise
            // every item's check is called. An item is listed when its check returns false.
            if ((!requiredOnly || ((PermissionItem) item[0]).requirement ==
                    PermissionRequirement.Required) && !((PermissionItem) item[0]).check.invoke
                    ((PermissionItem) item[0], context)) {
                ungranted.add((PermissionItem) item[0]);
            }
        }

        // A new list on each call, empty when every item considered is granted.
        return ungranted;
    }
}
