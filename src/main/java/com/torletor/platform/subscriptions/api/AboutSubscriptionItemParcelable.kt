/*
 * Carries one entry of a subscription's descriptive list (image, title, subtitle, all non-null
 * strings) across an Android Parcel. writeToParcel and the Creator must handle the three strings
 * in the same order, and the @JvmField CREATOR is the static field the platform looks up to
 * rebuild instances.
 */
package com.torletor.platform.subscriptions.api

import android.os.Parcel
import android.os.Parcelable

data class AboutSubscriptionItemParcelable(
    val image: String,
    val title: String,
    val subtitle: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AboutSubscriptionItemParcelable> {
        override fun createFromParcel(parcel: Parcel): AboutSubscriptionItemParcelable {
            // Reads in write order; a null string in the parcel makes the !! throw
            // NullPointerException instead of producing an item.
            return AboutSubscriptionItemParcelable(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AboutSubscriptionItemParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AboutSubscriptionItemParcelable> = Creator()
    }
}
