package app.purchase

import android.os.Parcelable

/**
 * Extends Parcelable so any implementation can be written into a Parcel.
 */
interface SimInfo : Parcelable {

    val iccid: String

    fun setActive(active: Boolean)

    val carrier: String?

    val number: String?

    val isRoaming: Boolean

    val isEnabled: Boolean

    val label: String

    val operator: String

}
