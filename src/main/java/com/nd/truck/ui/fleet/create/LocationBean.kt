/*
 * Holds one route waypoint, with its coordinates, tag name, address and id. It can be passed
 * between Android components either as a Parcelable or as a Serializable value.
 */
package com.nd.truck.ui.fleet.create

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class LocationBean(
    val latitude: Double,
    val longitude: Double,
    val wayPointAddressTagName: String?,
    val wayPointAddress: String?,
    val wayPointUid: String?
):Parcelable, Serializable{
    /**
     * Reads the fields in the same order writeToParcel writes them: two doubles, then three
     * nullable strings. Changing the order on only one side would shift every value read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(wayPointAddressTagName)
        parcel.writeString(wayPointAddress)
        parcel.writeString(wayPointUid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the CREATOR name when it rebuilds LocationBean values and
     * arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LocationBean> {
        override fun createFromParcel(parcel: Parcel): LocationBean {
            return LocationBean(parcel)
        }

        override fun newArray(size: Int): Array<LocationBean?> {
            return arrayOfNulls(size)
        }
    }
}
