/*
 * Holds a byte count and converts it to B, KB, MB or GB using powers of 1024, rounded to two
 * decimals. convert takes its unit from the argument, or, when that is null, picks the largest
 * unit the size reaches; toString relies on that automatic choice. DataValue pairs a converted
 * number with its unit and can turn it back into bytes, which after rounding need not equal the
 * starting count.
 */
package app.common.model;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataSize {
    public final long sizeBytes;

    public DataSize(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    @NotNull
    public final DataValue convert(@Nullable DataUnit dataUnit) {
        // With no unit given, the largest unit whose threshold the size meets is used. For
        // example, 1536 bytes meets KB (1024) but not MB, so KB is chosen. Zero and negative sizes
        // fall through to B.
        dataUnit = dataUnit != null ? dataUnit : sizeBytes >= GB ? DataUnit.GB :
                                                      sizeBytes >= MB ? DataUnit.MB :
                                                      sizeBytes >= KB ? DataUnit.KB : DataUnit.B;
        double rawValue;
        switch (dataUnit) {
            case B:
            default:
                rawValue = sizeBytes;
                break;
            case KB:
                rawValue = (double) sizeBytes / KB;
                break;
            case MB:
                rawValue = (double) sizeBytes / MB;
                break;
            case GB:
                rawValue = (double) sizeBytes / GB;
                break;
        }
        // Rounds to two decimals: 1500 bytes in KB is 1.46484375, which times 100 rounds to 146,
        // giving 1.46.
        rawValue = Math.round(rawValue * 100) / 100d;
        return new DataValue(rawValue, dataUnit);
    }

    @NotNull
    @Override
    public String toString() {
        DataValue d = convert(null);
        return d.value + " " + d.dataUnit;
    }

    public enum DataUnit{
        B,KB,MB,GB
    }

    public final static class DataValue{
        public final double value;
        @NotNull public final DataUnit dataUnit;

        public DataValue(double value, @NotNull DataUnit dataUnit) {
            Intrinsics.checkNotNullParameter(dataUnit, "dataUnit");
            this.value = value;
            this.dataUnit = dataUnit;
        }

        /**
         * Multiplies back by the unit's byte count and truncates toward zero, so any rounding loss
         * stays: 1.46 KB gives 1495.04, returned as 1495 rather than 1500.
         */
        public final long toBytes(){
            Intrinsics.checkNotNullParameter(this, "dataValue");
            double result;
            switch (dataUnit) {
                case B:
                    result = value;
                    break;
                case KB:
                    result = value * (double) KB;
                    break;
                case MB:
                    result = value * (double) MB;
                    break;
                case GB:
                    result = value * (double) GB;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return (long) result;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof DataValue)) return false;
            DataValue other = (DataValue) o;
            // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // matches the boxed Double hash used in hashCode.
            if(Double.compare(value, other.value) != 0) return false;
            return dataUnit == other.dataUnit;
        }

        @Override
        public int hashCode() {
            Double value = this.value;
            int result = value.hashCode();
            result = result * 31 + dataUnit.hashCode();
            return result;
        }

        public final String toString() {
            return "DataValue(value=" + value + ", dataUnit=" + dataUnit + ')';
        }
    }

    private static final long KB = 1024;
    private static final long MB = KB * KB;
    private static final long GB = KB * KB * KB;
}
