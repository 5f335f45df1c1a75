/*
 * Bundles several App entries under one packageName, uid and name, and forwards every MutableList
 * call to the list passed to the constructor. That list is kept by reference, so edits through the
 * group and through the list are seen by both. The AppEntry members are derived from the members:
 * setActive writes each one's selected flag, isAllowed needs all of them selected, and contentKey
 * joins their keys. Parceling writes a member count and then each App inline, and CREATOR reads
 * exactly that count back.
 */
package app.purchase

import android.os.Parcel
import android.os.Parcelable

class AppGroup : MutableList<App>, AppEntry {
    var packageName: String
    var uid: Int = 0
    var name: String

    /**
     * Every List method below delegates here, so bounds checks, exceptions and view behaviour are
     * this list's own.
     */
    private val apps: MutableList<App>

    var allowAnnotations: String? = null
    var blockedAnnotations: String? = null

    override val displayName: String get() = name
    override val blockWarning: String? get() = blockedAnnotations
    override val allowWarning: String? get() = allowAnnotations

    /**
     * Does nothing on an empty group.
     */
    override fun setActive(active: Boolean) {
        for (app in apps) {
            app.selected = active
        }
    }

    /**
     * Vacuously true for an empty group; a single unselected member makes it false.
     */
    override val isAllowed: Boolean get() {
        for (app in apps) {
            if (!app.selected) return false
        }
        return true
    }

    /**
     * The flag of the member that carries the group's packageName; false when none does.
     */
    override val isSystem: Boolean get() = firstOrNull { it.packageName == packageName }?.system ?: false

    override val label get() = packageName

    /**
     * Joins each member's two-character key in list order; for example, members with keys "10" and
     * "01" give "1001". The result is always twice as long as the member count.
     */
    override val contentKey get() = apps.fold("") { s: String, app: App ->
        val a = s + app.contentKey
        a
    }

    constructor(
            packageName: String,
            uid: Int,
            name: String,
            apps: MutableList<App>,
            allowAnnotations: String?,
            blockedAnnotations: String?) {
        this.packageName = packageName
        this.uid = uid
        this.name = name
        this.apps = apps
        this.allowAnnotations = allowAnnotations
        this.blockedAnnotations = blockedAnnotations
    }

    /**
     * Returns the first member whose packageName equals the group's own. Kotlin's first throws
     * NoSuchElementException when none matches, whereas isSystem falls back to false in that case.
     */
    fun findApp(): App {
        return first { it ->
            it.packageName == packageName
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Includes members and derived state, so equality follows list contents.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj?.javaClass != AppGroup::class.java) return false
        val group = obj as AppGroup
        if (packageName != group.packageName) return false
        if (uid != group.uid) return false
        if (name != group.name) return false
        // List equality compares members pairwise in order using App.equals, that is, by
        // packageName, uid and versionCode.
        if (apps != group.apps) return false
        if (allowAnnotations != group.allowAnnotations) return false
        if (blockedAnnotations != group.blockedAnnotations) return false
        if (isAllowed != group.isAllowed) return false
        if (isSystem != group.isSystem) return false
        return size == group.size
    }

    /**
     * Covers the same values that equals compares; 1231 and 1237 are the values
     * java.lang.Boolean.hashCode uses for true and false. Because members and isAllowed are
     * included, adding, removing or reselecting a member changes the hash, so a group must not be
     * mutated while it sits in a hash-based set or map.
     */
    override fun hashCode(): Int {
        var result = packageName.hashCode()

        result = 31 * result + uid
        result = 31 * result + name.hashCode()
        result = 31 * result + apps.hashCode()
        result = 31 * result + (allowAnnotations?.hashCode() ?: 0)
        result = 31 * result + (blockedAnnotations?.hashCode() ?: 0)
        result = 31 * result + if (isAllowed) 1231 else 1237
        result = 31 * result + if (isSystem) 1231 else 1237
        result = 31 * result + size
        return result
    }

    /**
     * Writes the count, then each App's raw fields through App.writeToParcel with no class name,
     * so the reader must call App.CREATOR directly. The annotations follow the members.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packageName)
        out.writeInt(uid)
        out.writeString(name)
        out.writeInt(apps.size)
        for (app in apps) {
            app.writeToParcel(out, flags)
        }
        out.writeString(allowAnnotations)
        out.writeString(blockedAnnotations)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppGroup> = object : Parcelable.Creator<AppGroup> {
            override fun createFromParcel(parcel: Parcel): AppGroup {
                // The !! holds for parcels made by writeToParcel, which writes packageName and
                // name from non-null fields.
                val packageName = parcel.readString()!!
                val uid = parcel.readInt()
                val label = parcel.readString()!!
                val size = parcel.readInt()
                // Pre-sized to the count just read. The loop must consume exactly that many Apps
                // before the annotation strings are read, or every later read is misaligned.
                val apps = ArrayList<App>(size)

                for (i in 0 until size) {
                    apps.add(App.CREATOR.createFromParcel(parcel))
                }
                val allowAnnotations = parcel.readString()
                val blockedAnnotations = parcel.readString()

                return AppGroup(packageName, uid, label, apps, allowAnnotations, blockedAnnotations)
            }

            override fun newArray(size: Int): Array<AppGroup?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val size: Int
        get() = apps.size

    override fun contains(element: App): Boolean {
        return apps.contains(element)
    }

    override fun containsAll(elements: Collection<App>): Boolean {
        return apps.containsAll(elements)
    }

    override fun get(index: Int): App {
        return apps[index]
    }

    override fun indexOf(element: App): Int {
        return apps.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return apps.isEmpty()
    }

    /**
     * Removing through this iterator removes from the shared backing list.
     */
    override fun iterator(): MutableIterator<App> {
        return apps.iterator()
    }

    override fun lastIndexOf(element: App): Int {
        return apps.lastIndexOf(element)
    }

    override fun add(element: App): Boolean {
        return apps.add(element)
    }

    override fun add(index: Int, element: App) {
        apps.add(index, element)
    }

    override fun addAll(index: Int, elements: Collection<App>): Boolean {
        return apps.addAll(index, elements)
    }

    override fun addAll(elements: Collection<App>): Boolean {
        return apps.addAll(elements)
    }

    override fun clear() {
        apps.clear()
    }

    override fun listIterator(): MutableListIterator<App> {
        return apps.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<App> {
        return apps.listIterator(index)
    }

    override fun remove(element: App): Boolean {
        return apps.remove(element)
    }

    override fun removeAll(elements: Collection<App>): Boolean {
        return apps.removeAll(elements)
    }

    override fun removeAt(index: Int): App {
        return apps.removeAt(index)
    }

    override fun retainAll(elements: Collection<App>): Boolean {
        return apps.retainAll(elements)
    }

    override fun set(index: Int, element: App): App {
        return apps.set(index, element)
    }

    /**
     * Returns the backing list's own view, so writes through it change the group.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<App> {
        return apps.subList(fromIndex, toIndex)
    }

}
