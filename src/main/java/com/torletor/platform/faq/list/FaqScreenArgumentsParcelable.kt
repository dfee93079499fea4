/*
 * Carries the FAQ screen arguments across a Parcel by writing booleans as ints and enums by
 * constant name.
 */
package com.torletor.platform.faq.list

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.faq.faq.FaqTopic

internal data class FaqScreenArgumentsParcelable(
    val isAskQuestionButtonVisible: Boolean,
    val source: FaqSource,
    val topic: FaqTopic,
    val url: String,
    val isFullScreen: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel; storing enums by name means a
        // renamed constant makes valueOf throw IllegalArgumentException on read.
        parcel.writeInt(if (isAskQuestionButtonVisible) 1 else 0)
        parcel.writeString(source.name)
        parcel.writeString(topic.name)
        parcel.writeString(url)
        parcel.writeInt(if (isFullScreen) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FaqScreenArgumentsParcelable> {
        /**
         * A missing string makes the !! throw a NullPointerException, and any nonzero int reads
         * back as true.
         */
        override fun createFromParcel(parcel: Parcel): FaqScreenArgumentsParcelable =
            FaqScreenArgumentsParcelable(
                parcel.readInt() != 0,
                FaqSource.valueOf(parcel.readString()!!),
                FaqTopic.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<FaqScreenArgumentsParcelable?> = arrayOfNulls(size)
    }
}
