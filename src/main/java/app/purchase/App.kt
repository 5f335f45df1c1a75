/*
 * Holds one package's identity (packageName, uid, versionCode), its name and a set of per-package
 * flags, and exposes them through the AppEntry members that AppGroup also implements, so the same
 * members can be read from either. Equality and hashing look only at the three identity fields, so
 * flags can be toggled on an App kept in a set or map. writeToParcel and CREATOR must keep the
 * same field order, because a Parcel is read back strictly in sequence.
 */
package app.purchase

import android.os.Parcel
import android.os.Parcelable
import app.common.model.AppUsage
import com.evsarel.paquetes.repositories.models.TrafficType

class App : AppEntry {

    @JvmField
    var packageName: String
    @JvmField
    var uid: Int = 0
    var name: String
    @JvmField
    var versionCode: Long = 0L

    @JvmField
    var selected: Boolean = false
    @JvmField
    var executable: Boolean = false

    @JvmField
    var dataAllowed: Boolean = false
    @JvmField
    var wifiAllowed: Boolean = false
    @JvmField
    var internet: Boolean = false
    @JvmField
    var system: Boolean = false
    @JvmField
    var hidden: Boolean = false
    var trafficType: TrafficType = TrafficType.International

    @JvmField
    var plan: AppUsage? = null

    @JvmField
    var allowAnnotations: String? = null
    @JvmField
    var blockedAnnotations: String? = null

    /**
     * These getters read the same fields as the public properties, so blockWarning and
     * allowWarning are null whenever the matching annotations are.
     */
    override val displayName: String get() = name
    override val blockWarning: String? get() = blockedAnnotations
    override val allowWarning: String? get() = allowAnnotations

    /**
     * setActive and isAllowed share the selected flag: setActive(true) makes isAllowed true.
     */
    override fun setActive(active: Boolean) {
        this.selected = active
    }

    fun setPackageName(packageName: String) {
        this.packageName = packageName
    }

    fun setLabel(label: String) {
        this.name = label
    }

    override val isAllowed: Boolean get() = selected
    override val isSystem: Boolean get() = system
    /**
     * label returns packageName, not name; the name text comes out through displayName.
     */
    override val label: String get() = packageName
    /**
     * Two characters, selected first and then wifiAllowed, each 1 or 0; for example, selected true
     * and wifiAllowed false give "10". The leading string makes each + a string concatenation
     * rather than Int addition.
     */
    override val contentKey: String get() = "" +
            (if (selected) 1 else 0) +
            (if (wifiAllowed) 1 else 0)

    constructor(
            packageName: String,
            uid: Int,
            name: String,
            versionCode: Long,
            selected: Boolean,
            dataAllowed: Boolean,
            wifi: Boolean,
            executable: Boolean,
            internet: Boolean,
            system: Boolean,
            hidden: Boolean,
            trafficType: TrafficType,
            allowAnnotations: String?,
            blockedAnnotations: String?,
            plan: AppUsage?) {
        this.packageName = packageName
        this.uid = uid
        this.name = name
        this.versionCode = versionCode
        this.selected = selected
        this.dataAllowed = dataAllowed
        this.wifiAllowed = wifi
        this.executable = executable
        this.internet = internet
        this.system = system
        this.hidden = hidden
        this.trafficType = trafficType
        this.allowAnnotations = allowAnnotations
        this.blockedAnnotations = blockedAnnotations
        this.plan = plan
    }

    /**
     * valueOf throws IllegalArgumentException for a name with no matching TrafficType constant,
     * including one that differs only in letter case.
     */
    class TrafficTypeParser {
        fun parse(name: String): TrafficType {
            return TrafficType.valueOf(name)
        }
    }

    /**
     * Identity is packageName, uid and versionCode only, so toggling flags or plan never changes
     * equality.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // A null obj gives null?.javaClass, which differs from App::class.java, so null returns
        // false here without a separate check.
        if (obj?.javaClass != App::class.java) return false
        val app = obj as App
        if (packageName != app.packageName) return false
        return if (uid != app.uid) false else versionCode == app.versionCode
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal Apps always get equal
        // hashes.
        var result = packageName.hashCode()

        result = 31 * result + uid
        // Folds the 64-bit versionCode into 32 bits, the same mix Long.hashCode uses.
        result = 31 * result + (versionCode xor (versionCode ushr 32)).toInt()
        return result
    }

    override fun toString(): String {
        return "$name - $packageName"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in constructor-parameter order, with booleans as 1 or 0 and trafficType as its
     * enum name. CREATOR reads them back in that same order, so adding or moving a field means
     * changing both sides together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packageName)
        out.writeInt(uid)
        out.writeString(name)
        out.writeLong(versionCode)
        out.writeInt(if (selected) 1 else 0)
        out.writeInt(if (dataAllowed) 1 else 0)
        out.writeInt(if (wifiAllowed) 1 else 0)
        out.writeInt(if (executable) 1 else 0)
        out.writeInt(if (internet) 1 else 0)
        out.writeInt(if (system) 1 else 0)
        out.writeInt(if (hidden) 1 else 0)
        out.writeString(trafficType.name)
        out.writeString(allowAnnotations)
        out.writeString(blockedAnnotations)
        // writeParcelable also records the class of plan, so the reader can rebuild it, or get
        // null back when plan was null.
        out.writeParcelable(plan, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<App> = object : Parcelable.Creator<App> {
            override fun createFromParcel(parcel: Parcel): App {
                // Arguments are read in write order, and any non-zero int counts as true, which
                // matches the 1 or 0 that was written.
                return App(
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        TrafficType.valueOf(parcel.readString()),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable(App::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<App?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Defaults: internet and hidden start true, every other flag false, traffic International.
     */
    constructor() : this(
            "",
            0,
            "",
            0,
            false,
            false,
            false,
            false,
            true,
            false,
            true,
            TrafficType.International,
            null,
            null,
            null)
}
