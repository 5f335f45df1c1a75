package helpers;

import java.util.concurrent.TimeUnit;

/**
 * Tabla de correspondencia entre los ordinales de TimeUnit y los casos de un switch.
 */
public final class TimeUnitMapping {
    public static final int[] CASE_BY_ORDINAL;

    static {
        // The array is sized to every TimeUnit constant. Units other than DAYS, HOURS and MINUTES
        // stay 0, so they match no switch case.
        int[] ordinals = new int[TimeUnit.values().length];
        ordinals[TimeUnit.DAYS.ordinal()] = 1;
        ordinals[TimeUnit.HOURS.ordinal()] = 2;
        ordinals[TimeUnit.MINUTES.ordinal()] = 3;
        CASE_BY_ORDINAL = ordinals;
    }
}
