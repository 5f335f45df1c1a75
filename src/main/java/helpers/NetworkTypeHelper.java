/*
 * Reduces the current mobile data network to a generation rank: 1 for NR, 2 for LTE or IWLAN, 3
 * for the 3G family, 4 for 2G and 5 for anything else. getNetworkType reads the raw type code and
 * classifyNetworkType maps it. On Android N and later the code comes from TelephonyManager, which
 * needs READ_PHONE_STATE. On older releases it is the subtype of the active NetworkInfo.
 */
package helpers;

import android.content.Context;
import android.content.pm.PackageManager;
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

    public NetworkTypeHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Both system services are required; Objects.requireNonNull throws NullPointerException if
        // either is unavailable.
        var service = ContextCompat.getSystemService(context, ConnectivityManager.class);
        Objects.requireNonNull(service);
        this.connectivityManager = service;
        var telephonyService = ContextCompat.getSystemService(context, TelephonyManager.class);
        Objects.requireNonNull(telephonyService);
        this.telephonyManager = telephonyService;
    }

    @SuppressWarnings("unused")
    public final int getNetworkType() throws PermissionException {
        int dataNetworkType;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED)
                throw new PermissionException("android.permission.READ_PHONE_STATE");
            dataNetworkType = this.telephonyManager.getDataNetworkType();
        } else {
            NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
            // With no active network, -1 matches no case below and classifies as 5.
            dataNetworkType = activeNetworkInfo == null ? -1 : activeNetworkInfo.getSubtype();
        }
        return this.classifyNetworkType(dataNetworkType);
    }

    /**
     * A pure mapping that works on any raw code. For example, NETWORK_TYPE_HSPAP gives 3, and
     * NETWORK_TYPE_UNKNOWN falls to the default 5.
     */
    public final int classifyNetworkType(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 4;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 1;
            default:
                return 5;
        }
    }
}
