package app.purchase;

import android.os.Parcelable;

/**
 * Extends Parcelable so any implementation can be written into a Parcel.
 */
public interface SimInfo extends Parcelable {

    String getIccid();

    void setActive(boolean active);

    String getCarrier();

    String getNumber();

    boolean isRoaming();

    boolean isEnabled();

    String getLabel();

    String getOperator();

}
