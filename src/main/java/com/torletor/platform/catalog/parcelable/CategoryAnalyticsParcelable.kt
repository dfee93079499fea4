/*
 * Lets a category's id and name travel through a Parcel, such as inside a Bundle, writing id first
 * and then name.
 */
package com.torletor.platform.catalog.parcelable

import android.os.Parcel
import android.os.Parcelable

data class CategoryAnalyticsParcelable(val id: String, val name: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CategoryAnalyticsParcelable> {
        /**
         * Reads the fields in the same order writeToParcel wrote them; if a read returns null, the
         * !! assertion throws instead of building the object.
         */
        override fun createFromParcel(parcel: Parcel): CategoryAnalyticsParcelable {
            return CategoryAnalyticsParcelable(
                id = parcel.readString()!!,
                name = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out CategoryAnalyticsParcelable?> {
            return arrayOfNulls(size)
        }

    }
}
