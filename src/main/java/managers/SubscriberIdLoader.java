/*
 * Lazily supplies the SIM subscriber id for the mobile-data queries in NetworkUsageCache.
 */
package managers;

import android.telephony.TelephonyManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscriberIdLoader extends Lambda<String> implements Function0<String> {
    public final TelephonyManager telephonyManager;

    @Override
    public final String invoke() {
        String result;
        try {
            result = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            result = null;
        }
        return result;
    }

    public SubscriberIdLoader(TelephonyManager telephonyManager) {
        super(0);
        this.telephonyManager = telephonyManager;
    }
}
