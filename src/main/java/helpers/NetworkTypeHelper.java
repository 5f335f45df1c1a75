package helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;
import exceptions.PermissionException;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

@SuppressWarnings("deprecation")
public final class NetworkTypeHelper {
    public final Context context;
    public final ConnectivityManager connectivityManager;
    public final TelephonyManager telephonyManager;

    /**
     * Throws if either the connectivity or telephony service is unavailable.
     */
    public NetworkTypeHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        var service = ContextCompat.getSystemService(context, ConnectivityManager.class);
        Objects.requireNonNull(service);
        this.connectivityManager = (ConnectivityManager)service;
        var telephonyService = ContextCompat.getSystemService(context, TelephonyManager.class);
        Objects.requireNonNull(telephonyService);
        this.telephonyManager = (TelephonyManager)telephonyService;
    }

    @SuppressWarnings("unused")
    public final int getNetworkType() throws PermissionException {
        int dataNetworkType;
        // From API 24 the data network type needs READ_PHONE_STATE, and the check throws without
        // it. Older versions use the active connection's subtype, or -1 when offline, which
        // classifies as 5.
        if (Build.VERSION.SDK_INT >= 24) {
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") != 0)
                throw new PermissionException("android.permission.READ_PHONE_STATE");
            dataNetworkType = this.telephonyManager.getDataNetworkType();
        } else {
            NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
            dataNetworkType = activeNetworkInfo == null ? -1 : activeNetworkInfo.getSubtype();
        }
        return this.classifyNetworkType(dataNetworkType);
    }

    /**
     * Groups TelephonyManager network type codes. GPRS, EDGE, CDMA, 1xRTT, iDEN and GSM give 4.
     * UMTS, EVDO, HSPA-family, eHRPD and TD-SCDMA give 3. LTE and IWLAN give 2. NR gives 1.
     * Anything else gives 5.
     */
    public final int classifyNetworkType(int networkType) {
        switch (networkType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return 4;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return 3;
            case 13:
            case 18:
                return 2;
            case 20:
                return 1;
            default:
                return 5;
        }
    }
}
