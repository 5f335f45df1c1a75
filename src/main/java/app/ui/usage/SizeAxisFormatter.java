/*
 * Chart axis formatter that treats each axis value as a byte count and labels it with the largest
 * fitting 1024-based unit, two decimals and the unit name.
 */
package app.ui.usage;

import app.common.model.DataSize.DataUnit;
import app.common.model.DataSize.DataValue;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SizeAxisFormatter extends ValueFormatter {
    @NotNull
    public String getAxisLabel(float value, @Nullable AxisBase axis) {
        // The float is truncated to whole bytes before a unit is chosen. For example, 1,572,864
        // reaches the MB threshold of 1,048,576 but not GB, so it becomes 1.5 and the label reads
        // 1.5 MB.
        long sizeBytes = (long)value;
        DataUnit dataUnit = (sizeBytes >= 1.073741824E09) ? DataUnit.GB :
                                     (sizeBytes >= 1.048576E06 ? DataUnit.MB :
                                      (sizeBytes >= 1024.0) ? DataUnit.KB : DataUnit.B);
        double rawValue;
        switch (dataUnit) {
            case B:
            default:
                rawValue = (double) sizeBytes;
                break;
            case KB:
                rawValue = sizeBytes / 1024.0;
                break;
            case MB:
                rawValue = sizeBytes / 1.048576E06;
                break;
            case GB:
                rawValue = sizeBytes / 1.073741824E09;
                break;
        }
        rawValue = Math.round(rawValue * 100) / 100d;
        DataValue size = new DataValue(rawValue, dataUnit);
        return (Math.round(size.value * 100) / 100d) + " " + size.dataUnit;
    }
}
