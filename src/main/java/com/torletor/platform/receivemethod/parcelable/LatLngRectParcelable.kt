/*
 * Wraps a south-west and north-east corner pair as a Parcelable. writeToParcel writes the two
 * corners in that order. The nested Creator, reached through the static CREATOR field that Android
 * looks up, reads them back in the same order.
 */
package com.torletor.platform.receivemethod.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.useraddress.data.parcelable.LatLngParcelable

class LatLngRectParcelable(
    val southWest: LatLngParcelable,
    val northEast: LatLngParcelable
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(southWest, flags)
        parcel.writeParcelable(northEast, flags)
    }

    class Creator : Parcelable.Creator<LatLngRectParcelable> {
        /**
         * Reads must follow the write order, south-west first; a null read fails at !! with a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): LatLngRectParcelable =
            LatLngRectParcelable(
                southWest = parcel.readParcelable(LatLngRectParcelable::class.java.classLoader)!!,
                northEast = parcel.readParcelable(LatLngRectParcelable::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<LatLngRectParcelable?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatLngRectParcelable> = Creator()
    }
}
