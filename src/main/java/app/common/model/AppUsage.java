/*
 * Holds one app's per-uid traffic totals for one SIM and time window, and is parcelable so it can
 * travel in bundles. add merges another row into the counters and addBucket adds a NetworkStats
 * bucket; the total is computed on demand as received plus sent. The row id, the time range and
 * the network label are assigned directly after construction.
 */
package app.common.model;

import android.app.usage.NetworkStats;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bytes one app (uid) received and sent on one SIM between startTime and endTime: a row of the
 * traffic table.
 */
public class AppUsage implements Parcelable {
    public int uid;
    public long rxBytes;
    public long txBytes;
    public String simId;
    public long id;
    public long startTime;
    public long endTime;
    /**
     * A parcel round trip keeps a null value, since writeString and readString both accept null.
     */
    public String network = "";

    public AppUsage(int uid, long rxBytes, long txBytes, String simId) {
        this.uid = uid;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
        this.simId = simId;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    /** Received plus sent bytes. */
    public DataSize getTotal() {
        return new DataSize(rxBytes + txBytes);
    }

    /** Bytes received and sent. */
    public DataSize getDataSize() {
        return new DataSize(rxBytes + txBytes);
    }

    /**
     * Only the byte counters change; the uid, SIM and times of the argument are ignored.
     */
    public void add(AppUsage usage) {
        rxBytes += usage.rxBytes;
        txBytes += usage.txBytes;
    }

    public void addBucket(NetworkStats.Bucket bucket) {
        // For example, a row with 100 received bytes plus a bucket of 50 received and 20 sent
        // becomes 150 received and 20 sent.
        rxBytes += bucket.getRxBytes();
        txBytes += bucket.getTxBytes();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(uid);
        parcel.writeLong(rxBytes);
        parcel.writeLong(txBytes);
        parcel.writeString(simId);
        parcel.writeLong(id);
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
        parcel.writeString(network);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppUsage> CREATOR = new Creator<AppUsage>() {
        @Override
        public AppUsage createFromParcel(Parcel parcel) {
            // Java evaluates the arguments left to right, so the reads follow writeToParcel's
            // order: uid, rx, tx, simId, then id, the times and network.
            AppUsage usage = new AppUsage(parcel.readInt(), parcel.readLong(), parcel.readLong(), parcel.readString());
            usage.id = parcel.readLong();
            usage.startTime = parcel.readLong();
            usage.endTime = parcel.readLong();
            usage.network = parcel.readString();
            return usage;
        }

        @Override
        public AppUsage[] newArray(int size) {
            return new AppUsage[size];
        }
    };
}
