/*
 * Carries a SIM record: simId, setup date and network come from the primary constructor, while the
 * name, icon, last-seen time, DataPackage slots and slot index are set afterwards. Equality and
 * hashing cover only simId, setupDate, network and simName, and override the data-class versions.
 */
package app.purchase

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * copy() uses only the primary constructor, so a copy starts with simName null, lastSeen 0, no
 * icon, no slots and slotIndex -1.
 */
data class Sim(
    @JvmField val simId: String,
    @JvmField
    var setupDate: Long,
    @JvmField
    var network: String
) : Parcelable {
    @JvmField
    var simName: String? = null

    @JvmField
    var lastSeen: Long = 0L
    @JvmField
    var icon: Bitmap? = null

    @JvmField
    var slots: List<DataPackage> = emptyList()
    @JvmField
    var slotIndex: Int = -1

    fun setSlots(slots: List<DataPackage>) {
        this.slots = slots
    }

    /**
     * Builds a one-based label from the zero-based slotIndex: slotIndex 0 gives "Sim 1", and the
     * unset value -1 gives "Sim 0".
     */
    val displayName: String
        get() = "Sim ${slotIndex + 1}"

    /**
     * Reads fields in the order writeToParcel writes them. lastSeen and slotIndex are not in the
     * parcel, so they keep 0 and -1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!
    ) {
        simName = parcel.readString()
        icon = parcel.readParcelable(Bitmap::class.java.classLoader)
        slots = parcel.createTypedArrayList(DataPackage.CREATOR)!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Sim::class.java) return false
        val sim = other as Sim
        if (simId != sim.simId) return false
        if (setupDate != sim.setupDate) return false
        if (network != sim.network) return false
        return simName == sim.simName
    }

    override fun hashCode(): Int {
        var result = simId.hashCode()

        result = 31 * result + (setupDate xor (setupDate ushr 32)).toInt()
        result = 31 * result + network.hashCode()
        result = 31 * result + (simName?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(simId)
        parcel.writeLong(setupDate)
        parcel.writeString(network)
        parcel.writeString(simName)
        parcel.writeParcelable(icon, flags)
        parcel.writeTypedList(slots)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable looks for.
     */
    companion object CREATOR : Parcelable.Creator<Sim> {
        override fun createFromParcel(parcel: Parcel): Sim {
            return Sim(parcel)
        }

        override fun newArray(size: Int): Array<Sim?> {
            return arrayOfNulls(size)
        }
    }
}
