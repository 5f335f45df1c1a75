package app.purchase

import android.os.Parcel
import android.os.Parcelable
import com.evsarel.paquetes.data.DataPackages.DataPackageKey

/**
 * A package the operator sells: a row of data_packages. bytes are international bytes, bytesLte
 * LTE-only bytes and bonusCuBytes national bytes; duration is in days.
 */
data class DataPackage(
    @JvmField val id: DataPackageKey = DataPackageKey.DailyBag,
    @JvmField val name: String,
    @JvmField val description: String = "",
    @JvmField val price: Float = 0f,
    @JvmField val bytes: Long = 0,
    @JvmField val bytesLte: Long = 0,
    val bonusCuBytes: Long = 0,
    @JvmField val network: String = "none",
    @JvmField val index: Int = 0,
    @JvmField val duration: Int = 0,
    @JvmField val smsKey: String = "",
    @JvmField val deprecated: Boolean = false,
    @JvmField val minutes: Int = 0,
    @JvmField val sms: Int = 0
) : PackageDetails, Parcelable {

    // Filled from the sims of the package's network by DataPackageRepository.transform
    var packages: List<Sim> = emptyList()

    // The same fields PackagesViewModel.PackageItem fills for these getters
    override fun getId() = id
    override fun getName() = name
    override fun getDescription() = description
    override fun getNetwork() = network
    override fun getPrice() = price
    override fun getSms() = sms
    override fun getTotalBytes() = bytes + bytesLte + bonusCuBytes
    override fun getBytesLte() = bytesLte
    override fun getNationalBytes() = bonusCuBytes
    override fun getMinutes() = minutes

    /**
     * Room stores the key by its position in DataPackageKey.
     */
    class PackageIdConverter {
        fun toLong(key: DataPackageKey) = key.ordinal.toLong()
        fun fromInt(value: Int) = DataPackageKey.values()[value]
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id.name)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeFloat(price)
        parcel.writeLong(bytes)
        parcel.writeLong(bytesLte)
        parcel.writeLong(bonusCuBytes)
        parcel.writeString(network)
        parcel.writeInt(index)
        parcel.writeInt(duration)
        parcel.writeString(smsKey)
        parcel.writeInt(if (deprecated) 1 else 0)
        parcel.writeInt(minutes)
        parcel.writeInt(sms)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataPackage> {
            override fun createFromParcel(parcel: Parcel) = DataPackage(
                DataPackageKey.valueOf(parcel.readString()!!), parcel.readString()!!, parcel.readString()!!,
                parcel.readFloat(), parcel.readLong(), parcel.readLong(), parcel.readLong(),
                parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                parcel.readInt() != 0, parcel.readInt(), parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<DataPackage>(size)
        }
    }
}
