/*
 * Parcels a subscription category as two non-null strings, title then image, written and read in
 * that same order. The Creator is exposed through a @JvmField CREATOR so the platform finds it as
 * a static field.
 */
package com.torletor.platform.subscriptions.api

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionCategoryParcelable(
    val title: String,
    val image: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubscriptionCategoryParcelable> {
        override fun createFromParcel(parcel: Parcel): SubscriptionCategoryParcelable {
            // A null string in the parcel fails the !! with NullPointerException.
            return SubscriptionCategoryParcelable(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SubscriptionCategoryParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionCategoryParcelable> = Creator()
    }
}
