/*
 * Moves four optional image strings across a Parcel, any of which may be null. Because readString
 * returns null for a string written as null, the fields need no presence flags, only a fixed order
 * shared by writeToParcel and createFromParcel.
 */
package com.torletor.platform.subscriptions.api

import android.os.Parcel
import android.os.Parcelable

data class ImageParcelable(
    val thumbnail: String? = null,
    val medium: String? = null,
    val full: String? = null,
    val mediumLossy: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbnail)
        parcel.writeString(medium)
        parcel.writeString(full)
        parcel.writeString(mediumLossy)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImageParcelable> {
        override fun createFromParcel(parcel: Parcel): ImageParcelable {
            // Positional arguments, so this order must match the write order: thumbnail, medium,
            // full, mediumLossy.
            return ImageParcelable(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageParcelable> = Creator()
    }
}
