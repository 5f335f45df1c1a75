package app.purchase

import android.os.Parcelable

/**
 * A row of the applications list: an app, a group of apps sharing a uid, or a title. Extends
 * Parcelable so any implementation can be written into a Parcel.
 */
interface AppEntry : Parcelable {

    val displayName: String

    fun setActive(active: Boolean)

    val blockWarning: String?

    val allowWarning: String?

    val isAllowed: Boolean

    val isSystem: Boolean

    val label: String

    val contentKey: String

}
