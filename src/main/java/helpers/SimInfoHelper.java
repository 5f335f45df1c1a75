/*
 * Looks up the active SIM subscription that is the default for voice or for data, as chosen by
 * SimSlot. The SubscriptionManager is fetched only on API 22 and later. On older releases the
 * field stays null, and any lookup hits the uninitialized-property throw, is caught and returns
 * null. A missing READ_PHONE_STATE is thrown as PermissionException rather than swallowed.
 */
package helpers;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import androidx.core.content.ContextCompat;
import kotlin.NoWhenBranchMatchedException;
import exceptions.PermissionException;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

@SuppressWarnings({"unused"})
public final class SimInfoHelper {
    public final Context context;
    public SubscriptionManager subscriptionManager;

    public SimInfoHelper(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager service = ContextCompat.getSystemService(context, SubscriptionManager.class);
            Objects.requireNonNull(service);
            this.subscriptionManager = service;
        }
    }

    @SuppressWarnings("MissingPermission")
    public final SubscriptionInfo getActiveSubscription(final SimInfoHelper.SimSlot type) throws PermissionException {
        Intrinsics.checkNotNullParameter(type, "type");
        // A result of 0 is PackageManager.PERMISSION_GRANTED, so any other result throws before
        // the try block.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") != 0)
            throw new PermissionException("android.permission.READ_PHONE_STATE");
        SubscriptionInfo info = null;
        try {
            int subscriptionId;
            // Ordinal 0 is VOICE and 1 is DATA; with only these two constants, the default branch
            // is never reached.
            switch (type.ordinal()) {
                case 0:
                    if (this.subscriptionManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subscriptionManager");
                        throw null;
                    }
                    subscriptionId = SubscriptionManager.getDefaultVoiceSubscriptionId();
                    break;
                case 1:
                    if (this.subscriptionManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subscriptionManager");
                        throw null;
                    }
                    subscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Yields null when no active subscription has that id, for example when no default SIM
            // is set and the id is invalid.
            info = this.subscriptionManager.getActiveSubscriptionInfo(subscriptionId);
        } catch (Exception e) {
        }
        // info is also null when an exception was caught above, so callers get null both for
        // failure and for no subscription.
        return info;
    }

    public final String getSubscriptionIdString(SubscriptionInfo subscriptionInfo) {
        Intrinsics.checkNotNullParameter(subscriptionInfo, "subscriptionInfo");
        // Returns the numeric subscription id as decimal text; for example, id 3 gives "3".
        return String.valueOf(subscriptionInfo.getSubscriptionId());
    }

    public enum SimSlot {
        VOICE,
        DATA;
    }
}
