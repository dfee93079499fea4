/*
 * Carries a category id and name through a Parcel. Both are written as strings, and
 * createFromParcel reads them back in the same order.
 */
package com.torletor.platform.catalog.filters.parcelable

import android.os.Parcel
import android.os.Parcelable

internal data class CategoryShortParcelable(
    val categoryId: String,
    val categoryName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryShortParcelable> {
            // The reads must match the write order. The non-null assertion throws if the parcel
            // holds a null string in either slot.
            override fun createFromParcel(parcel: Parcel) =
                CategoryShortParcelable(
                    categoryId = parcel.readString()!!,
                    categoryName = parcel.readString()!!,
                )

            override fun newArray(size: Int) = arrayOfNulls<CategoryShortParcelable>(size)
        }
    }
}
