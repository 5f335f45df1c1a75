/*
 * Holds one app's package name, version code, label, selection and system flags, data directory
 * and APK path, and moves them between components through Parcel. The CREATOR reads fields in the
 * same order that writeToParcel writes them. Through the AppEntry methods the app is exposed to
 * list code: the label serves as display name and content key, and the selected flag is both the
 * active state and the allowed state.
 */
package app.control;

import android.os.Parcel;
import android.os.Parcelable;

import app.purchase.AppEntry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppDetails implements AppEntry {
    /**
     * Rebuilds an instance from a parcel written by writeToParcel; any change to the field order
     * must be made in both places.
     */
    public static final Parcelable.Creator<AppDetails> CREATOR = new Parcelable.Creator<AppDetails>() {
        @Override
        public AppDetails createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // The two booleans come back from the ints written as 1 or 0, so any nonzero value
            // reads as true; the trailing null fills the unused constructor marker.
            return new AppDetails(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    null
            );
        }

        @Override
        public AppDetails[] newArray(int size) {
            return new AppDetails[size];
        }
    };
    public String packageName;
    public int versionCode;
    public String label;
    public boolean selected;
    public boolean systemApp;
    public String dataDir;
    public String apkPath;

    public AppDetails(String packageName, int versionCode, String label, boolean selected, boolean systemApp,
                      String dataDir, String apkPath, DefaultConstructorMarker marker) {

        this.packageName = packageName;
        this.versionCode = versionCode;
        this.label = label;
        this.selected = selected;
        this.systemApp = systemApp;
        this.dataDir = dataDir;
        this.apkPath = apkPath;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        dest.writeString(this.packageName);
        dest.writeInt(this.versionCode);
        dest.writeString(this.label);
        // Booleans are written as ints, true as 1 and false as 0, and are read back in CREATOR
        // with != 0.
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeInt(this.systemApp ? 1 : 0);
        dest.writeString(this.dataDir);
        dest.writeString(this.apkPath);
    }

    public String getId() {
        // Every instance reports the same id, so the id cannot tell two AppDetails apart.
        return "0";
    }

    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    public String getApkPath() {
        return this.apkPath;
    }

    public String getDataDir() {
        return this.dataDir;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSystemApp() {
        return this.systemApp;
    }

    // AppEntry: a title row is keyed, sorted and shown by its text and has no access of its own.
    @Override
    public String getDisplayName() {
        return this.label;
    }

    @Override
    public void setActive(boolean active) {
        // Writes the same flag that isSelected and isAllowed read, so activating an entry also
        // marks it selected and allowed.
        this.selected = active;
    }

    @Override
    public String getBlockWarning() {
        // No warning text is given for blocking or allowing this entry.
        return null;
    }

    @Override
    public String getAllowWarning() {
        return null;
    }

    @Override
    public boolean isAllowed() {
        return this.selected;
    }

    @Override
    public boolean isSystem() {
        return this.systemApp;
    }

    @Override
    public String getContentKey() {
        return this.label;
    }
}
