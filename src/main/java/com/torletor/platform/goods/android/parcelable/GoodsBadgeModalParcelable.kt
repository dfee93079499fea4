/*
 * Parcels a badge modal's content as three strings in a fixed order: a required button title, then
 * optional text and an optional image URL.
 */
package com.torletor.platform.goods.android.parcelable

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodsBadgeModalParcelable(
    val buttonTitle: String,
    val text: String?,
    val imageUrl: String?
) : Parcelable {

    companion object : Parceler<GoodsBadgeModalParcelable> {

        /**
         * Only buttonTitle is forced non-null; text and imageUrl come back as null when they were
         * written as null.
         */
        override fun create(parcel: Parcel) = parcel.run {
            GoodsBadgeModalParcelable(
                buttonTitle = readString()!!,
                text = readString(),
                imageUrl = readString()
            )
        }

        override fun GoodsBadgeModalParcelable.write(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(buttonTitle)
                writeString(text)
                writeString(imageUrl)
            }
        }
    }
}
