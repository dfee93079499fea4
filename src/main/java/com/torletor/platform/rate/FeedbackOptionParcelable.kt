/*
 * Carries one feedback option across a Parcel. createFromParcel reads the fields back in exactly
 * the order that writeToParcel writes them: id, then title, then the nullable icons list.
 */
package com.torletor.platform.rate

import android.os.Parcel
import android.os.Parcelable

data class FeedbackOptionParcelable(
    val id: String,
    val title: String,
    val icons: List<String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeStringList(icons)
    }

    companion object CREATOR : Parcelable.Creator<FeedbackOptionParcelable> {
        override fun createFromParcel(parcel: Parcel): FeedbackOptionParcelable {
            // Changing the read order without changing writeToParcel would swap the fields. The !!
            // relies on id and title having been written from non-null properties.
            return FeedbackOptionParcelable(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<FeedbackOptionParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
