/*
 * Chart axis formatter that reads each axis value as epoch milliseconds and labels it according to
 * the period ordinal it was built with.
 */
package app.ui.usage;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import errors.UnexpectedOrdinalException;

import helpers.DateCalendarUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import text.TextFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateAxisFormatter extends ValueFormatter {
    public final DateCalendarUtils.Period range;

    public DateAxisFormatter(@NotNull DateCalendarUtils.Period range) {
        super();
        this.range = range;
    }

    @NotNull public String getAxisLabel(float value, @Nullable AxisBase axis) {
        SimpleDateFormat format;
        // Ordinal 0 labels by abbreviated month name, 1 by a fixed text prefix and the two-digit
        // day, and 2 and 3 by twelve-hour time with an AM/PM marker in US locale; any other
        // ordinal throws.
        switch (range.ordinal()) {
            case 0:
                format = new SimpleDateFormat("MMM", Locale.getDefault());
                break;
            case 1:
                return TextFormatter.format("D\u00eda ", new SimpleDateFormat("dd", Locale.getDefault()).format(new Date((long)value)));
            case 2:
            case 3:
                format = new SimpleDateFormat("hh aa", Locale.US);
                break;
            default:
                throw new UnexpectedOrdinalException(2);
        }
        return format.format(new Date((long)value));
    }
}
