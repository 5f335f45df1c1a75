/*
 * Records a byte count of one bag type used on one SIM at a given date. Equality and hashing cover
 * all four fields, including the mutable bytes. Because of that, bytes should not change while an
 * instance is held as a key in a hashed collection.
 */
package app.purchase;

import androidx.annotation.NonNull;

import com.evsarel.paquetes.repositories.models.BytesBag;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UsageGeneral {


    public final long date;

    @NonNull
    public final BytesBag.BagType type;

    public long bytes;

    @NonNull
    public final String simId;



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UsageGeneral)) return false;

        UsageGeneral that = (UsageGeneral) o;

        if (date != that.date) return false;
        if (type != that.type) return false;
        if (bytes != that.bytes) return false;

        return Intrinsics.areEqual(simId, that.simId);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit date into an int by XORing its two halves, as Long.hashCode does.
        int result = (int) (date ^ (date >>> 32));
        result = 31 * result + type.hashCode();
        result = 31 * result + (int) (bytes ^ (bytes >>> 32));
        result = 31 * result + simId.hashCode();
        return result;
    }

    public UsageGeneral(long date, @NotNull BytesBag.BagType type, long bytes, @NotNull String simId) {
        // Rejects a null type or simId before any field is assigned.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(simId, "simId");
        this.date = date;
        this.type = type;
        this.bytes = bytes;
        this.simId = simId;
    }

    public String toString() {
        return "UsageGeneral(date=" + this.date + ", type=" + this.type + ", bytes=" + this.bytes + ", simId=" + this.simId + ")";
    }
}
