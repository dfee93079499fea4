/*
 * Moves the coupon list screen's source and optional preselected type through a Parcel as enum
 * names, with a 0/1 flag marking whether a type name follows.
 */
package com.torletor.platform.coupons.allcoupons

import android.os.Parcel
import android.os.Parcelable

internal data class AllCouponsScreenArgumentsParcelable(
    val source: AllCouponsDataSourceAnalytics,
    val preselectedType: AllCouponsPreselectedType?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with(parcel) {
        writeString(source.name)
        // Writes flag 1 plus the name when a type is set, and only 0 when it is null.
        preselectedType?.let {
            writeInt(1)
            writeString(preselectedType.name)
        } ?: writeInt(0)
    }

    class Creator : Parcelable.Creator<AllCouponsScreenArgumentsParcelable> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads in the same order as writeToParcel; valueOf throws on a name that matches no
            // constant.
            AllCouponsScreenArgumentsParcelable(
                source = AllCouponsDataSourceAnalytics.valueOf(readString()!!),
                preselectedType = if (readInt() == 0) null else AllCouponsPreselectedType.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int): Array<AllCouponsScreenArgumentsParcelable?> =
            arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AllCouponsScreenArgumentsParcelable> = Creator()
    }

}
