/*
 * Holds one point's coordinates and an optional address label, tag and identifier. It can be
 * passed through an Android Parcel or through Java serialization.
 */
package com.nd.truck.data.network.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class TipBean (
    val latitude: Double,
    val longitude: Double,
    val wayPointAddressTagName: String?,
    val wayPointAddress: String?,
    val wayPointUid: String?
): Parcelable,Serializable{

    /**
     * Reads the fields in exactly the order writeToParcel writes them: two doubles, then three
     * nullable strings. Reordering either side would shift every later value.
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
     * The platform looks up this creator by the name CREATOR to rebuild instances, and newArray
     * returns slots filled with null.
     */
    companion object CREATOR : Parcelable.Creator<TipBean> {
        override fun createFromParcel(parcel: Parcel): TipBean {
            return TipBean(parcel)
        }

        override fun newArray(size: Int): Array<TipBean?> {
            return arrayOfNulls(size)
        }
    }
}
