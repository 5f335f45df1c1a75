/*
 * Turns chart axis values, read as epoch milliseconds, into date labels whose pattern depends on
 * the period given to the constructor: a month abbreviation, a "Día" day number, or a 12-hour
 * clock hour.
 */
package app.resume;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import errors.IllegalUnitException;
import helpers.DateCalendarUtils;
import kotlin.jvm.internal.Intrinsics;
import text.TextFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AxisDateFormatter extends ValueFormatter {

    public final DateCalendarUtils.Period unit;

    public AxisDateFormatter(DateCalendarUtils.Period period) {
        this.unit = period;
    }

    @Override
    public String getAxisLabel(float v, AxisBase axisBase) {
        String value;
        final DateCalendarUtils.Period period = this.unit;
        // The branch is picked by position in Period, so reordering its constants changes which
        // label each gets; any ordinal past 3 throws.
        final int ordinal = period.ordinal();
        if (ordinal == 0) {
            value = new SimpleDateFormat("MMM", Locale.getDefault()).format(new Date((long) v));
            Intrinsics.checkNotNullExpressionValue(value, "{\n                      …                        }");

        } else if (ordinal == 1) {
            value = TextFormatter.concat("Día ", new SimpleDateFormat("dd", Locale.getDefault()).format(new Date((long) v)));

        } else if (ordinal == 2 || ordinal == 3) {
            // Ordinals 2 and 3 share this hour pattern, fixed to the US locale, so a value at
            // 15:00 local time prints "03 PM".
            value = new SimpleDateFormat("hh aa", Locale.US).format(new Date((long) v));
            Intrinsics.checkNotNullExpressionValue(value, "{\n                      …                        }");

        } else {
            throw new IllegalUnitException(2);
        }
        return value;
    }
}
