/*
 * Records one package purchase: its id, date, carrier of origin, SIM, pending flag and package
 * key. Equality and hashing use those six fields but ignore the dataPackage field. That field is
 * assigned after construction and read through getDataPackage, which throws if it has not been set
 * yet. getDate fulfils Dated with the purchase date.
 */
package app.purchase;

import androidx.annotation.NonNull;

import billing.OperatorSource;

import com.evsarel.paquetes.data.DataPackages.DataPackageKey;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PurchasedPackage implements  Dated{

    /**
     * Left null by the constructor, so it must be assigned before getDataPackage is called.
     */
    public DataPackage dataPackage;

    public final long purchaseId;

    public final long date;

    public final OperatorSource.Carrier origin;

    public String simId;

    public boolean pending;

    public final DataPackageKey dataPackageId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchasedPackage)) return false;

        PurchasedPackage that = (PurchasedPackage) o;

        if (purchaseId != that.purchaseId) return false;
        if (date != that.date) return false;
        if (origin != that.origin) return false;
        // areEqual compares with equals and counts two nulls as equal.
        if (!Intrinsics.areEqual(simId, that.simId)) return false;
        if (pending != that.pending) return false;

        return dataPackageId == that.dataPackageId;
    }

    @Override
    public int hashCode() {
        int result = (int)(purchaseId ^ (purchaseId >>> 32));
        result = 31 * result + (int)(date ^ (date >>> 32));
        result = 31 * result + origin.hashCode();
        result = 31 * result + simId.hashCode();
        result = 31 * result + (pending ? 1 : 0);
        result = 31 * result + dataPackageId.hashCode();
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // dataPackage is left out of the text, so printing never hits the uninitialized-property
        // check.
        return "PurchasedPackage(id=" + purchaseId + ", date=" + date + ", origin=" +
                origin + ", simId=" + simId + ", pending=" + pending + ", dataPackageId=" + dataPackageId + ")";
    }

    public PurchasedPackage(long purchaseId, long date, OperatorSource.Carrier origin,
                            @NotNull String simId, boolean pending,
                            @NotNull DataPackageKey dataPackageId) {
        // Each Kotlin null check throws at once with the parameter name, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(simId, "simId");
        Intrinsics.checkNotNullParameter(dataPackageId, "dataPackageId");
        this.purchaseId = purchaseId;
        this.date = date;
        this.origin = origin;
        this.simId = simId;
        this.pending = pending;
        this.dataPackageId = dataPackageId;
    }

    @Override
    public long getDate() {
        return date;
    }

    @NotNull
    public final DataPackage getDataPackage() {
        DataPackage dataPackage = this.dataPackage;
        if (dataPackage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataPackage");
            // throwUninitializedPropertyAccessException always throws, so this throw null is never
            // reached.
            throw null;
        }
        return dataPackage;
    }

    public static final class Companion{
    }
}
