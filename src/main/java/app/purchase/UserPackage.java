package app.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Objects;

import com.evsarel.paquetes.repositories.models.BytesBag;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Equality and hash use only type and simId. Two packages of one bag type on one SIM count as
 * equal whatever their dates or remaining bytes.
 */
public final class UserPackage extends BytesBag implements Parcelable {

    public long startTime;

    public long initialBytes;

    public String simId;

    public Sim sim;
    /** Sort keys of the bag comparators: display position and SIM. */
    public final Integer sortPosition;
    public final String sortSimId;

    public static final UserPackage.ParcelCreator CREATOR = new UserPackage.ParcelCreator((DefaultConstructorMarker)null);

    @Override
    public void writeToParcel(@NotNull Parcel output, int flags) {
        Intrinsics.checkNotNullParameter(output, "parcel");
        output.writeString(simId);
        // The type is stored by constant name. Renaming a BagType constant makes older parcels
        // fail in valueOf on read.
        output.writeString(type.name());
        output.writeLong(initialBytes);
        output.writeLong(bytes);
        output.writeLong(startTime);
        output.writeLong(expiry);
        // sim must be assigned before writing, or this throws.
        Sim sim = this.sim;
        if(sim == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sim");
            throw null;
        }

        output.writeParcelable((Parcelable)sim, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if(other instanceof UserPackage) {
            UserPackage otherPackage = (UserPackage)other;
            return otherPackage.type == this.type && Intrinsics.areEqual(otherPackage.simId, this.simId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this.type.hashCode();
        result = 31 * result + this.simId.hashCode();
        return result;
    }

    // Display position of the package, chosen by the ordinal of its bag type
    public final int getSortOrder() {
        int sortOrder;
        // The mapping depends on BagType's declaration order, so reordering or inserting constants
        // silently changes display order. Ordinals 4 and 6 share position 0, and any ordinal past
        // 6 throws.
        switch(this.type.ordinal()) {
            case 0:
                sortOrder = 5;
                break;
            case 1:
                sortOrder = 4;
                break;
            case 2:
                sortOrder = 2;
                break;
            case 3:
                sortOrder = 3;
                break;
            case 4:
            case 6:
                sortOrder = 0;
                break;
            case 5:
                sortOrder = 1;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return sortOrder;
    }

    /** The bytes used so far: the initial bytes less the remaining ones. */
    public final long getConsumedBytes() {
        return initialBytes - bytes;
    }

    public final boolean isActivated() {
        // A bag with 0 bytes has not been activated.
        return this.bytes != 0L;
    }

    public final boolean isExpired() {
        // An expiry of 0 means no expiry. The result depends on the current clock, and a
        // package expiring exactly now is not yet expired because after is strict.
        boolean expired = this.expiry != 0L && (new Date()).after(new Date(this.expiry));
        return expired;
    }

    public static final class ParcelCreator implements Creator {
        @Override
        @NotNull
        public UserPackage createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            String simId = parcel.readString();
            Objects.requireNonNull(simId);
            String typeName = parcel.readString();
            Objects.requireNonNull(typeName);
            // Throws IllegalArgumentException for a name with no matching constant.
            BagType type = BagType.valueOf(typeName);
            // The arguments are evaluated left to right, so the four reads land in the constructor
            // as initialBytes, bytes, startTime and expiry, matching the write
            // order.
            UserPackage userPackage = new UserPackage(simId, type, parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong());
            // The Sim class loader is needed to rebuild the nested parcelable. A missing sim is
            // rejected.
            Sim sim = (Sim) parcel.readParcelable(Sim.class.getClassLoader());
            Objects.requireNonNull(sim);
            Intrinsics.checkNotNullParameter(sim, "<set-?>");
            userPackage.sim = sim;

            return userPackage;
        }

        @Override
        @NotNull
        public UserPackage[] newArray(int size) {
            return new UserPackage[size];
        }

        public ParcelCreator(DefaultConstructorMarker constructorMarker) {
        }
    }

    /**
     * Round-trips a BagType through its constant name, with the same rename sensitivity as the
     * parcel format.
     */
    public static final class TypeConverter {

        @NotNull
        public final String toStoredName (@NotNull BagType type) {
            Intrinsics.checkNotNullParameter(type, "type");
            return type.name();
        }

        @NotNull
        public final BagType fromStoredName(@NotNull String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return BagType.valueOf(value);
        }
    }

    /**
     * bytes and expiry are held by BytesBag. sim is not set here and must be assigned
     * before writeToParcel.
     */
    public UserPackage(@NonNull String simId, @NonNull BagType type, long initialBytes, long bytes, long startTime, long expiry) {
        super(type, bytes,expiry);
        Intrinsics.checkNotNullParameter(simId, "simId");
        Intrinsics.checkNotNullParameter(type, "type");
        this.simId = simId;
        this.initialBytes = initialBytes;
        this.startTime = startTime;
        this.sortPosition = getSortOrder();
        this.sortSimId = simId;
    }
}
