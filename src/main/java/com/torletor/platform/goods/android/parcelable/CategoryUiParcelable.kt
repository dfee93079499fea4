/*
 * Holds a category's display settings (show type, alignment, open mode and colours) and parcels
 * them as five strings in a fixed order. CategoryParcelable reads and writes it inline within its
 * own parcel, so changing this layout changes that parcel's layout too.
 */
package com.torletor.platform.goods.android.parcelable

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryUiParcelable(
    val showType: String,
    val alignment: String,
    val openMode: String,
    val backgroundColor: String,
    val fontColor: String
) : Parcelable {

    companion object : Parceler<CategoryUiParcelable> {

        /**
         * This consumes exactly five string slots from the parcel's current position, in the order
         * write emits them.
         */
        override fun create(parcel: Parcel) = parcel.run {
            CategoryUiParcelable(
                showType = readString()!!,
                alignment = readString()!!,
                openMode = readString()!!,
                backgroundColor = readString()!!,
                fontColor = readString()!!
            )
        }

        override fun CategoryUiParcelable.write(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(showType)
                writeString(alignment)
                writeString(openMode)
                writeString(backgroundColor)
                writeString(fontColor)
            }
        }
    }
}
