/*
 * Parcelable pair of row and rack strings, written and read in that same order so it can travel
 * inside a Bundle.
 */
package com.torletor.platform.goods.shopnavigation

import android.os.Parcel
import android.os.Parcelable

data class ShopNavigationParcelable(
    val row: String,
    val rack: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(row)
        parcel.writeString(rack)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopNavigationParcelable> {
        /**
         * Both reads use !!, so a parcel holding a null string in either slot throws a
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): ShopNavigationParcelable {
            return ShopNavigationParcelable(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShopNavigationParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
