/*
 * Bundles the card screen's opening flags and an optional source string into an Android Parcelable
 * by hand. writeToParcel writes the four booleans and then the source, and CREATOR reads them back
 * in the same order. Any field that is added, removed or reordered must change on both sides
 * together.
 */
package com.lansatec.cardnumberone.card

import android.os.Parcel
import android.os.Parcelable

data class CardOneArgumentsParcelable(
    val isFromPush: Boolean = false,
    val needToShowAuth: Boolean = true,
    val needScrollToCoupons: Boolean = false,
    val needSendDeeplinkAnalytics: Boolean = false,
    val source: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each boolean goes in as an int, 1 for true and 0 for false. The reader treats any
        // nonzero int as true.
        parcel.writeInt(
            when (isFromPush) {
                true -> 1
                false -> 0
            }
        )
        parcel.writeInt(
            when (needToShowAuth) {
                true -> 1
                false -> 0
            }
        )
        parcel.writeInt(
            when (needScrollToCoupons) {
                true -> 1
                false -> 0
            }
        )
        parcel.writeInt(
            when (needSendDeeplinkAnalytics) {
                true -> 1
                false -> 0
            }
        )
        // A null source is written as a null string and read back as null.
        parcel.writeString(source)
    }

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR = object : Parcelable.Creator<CardOneArgumentsParcelable> {
            override fun createFromParcel(parcel: Parcel): CardOneArgumentsParcelable {
                // Kotlin evaluates the arguments in the order they are written, so these reads
                // must match the order of the writes.
                return CardOneArgumentsParcelable(
                    isFromPush = parcel.readInt() != 0,
                    needToShowAuth = parcel.readInt() != 0,
                    needScrollToCoupons = parcel.readInt() != 0,
                    needSendDeeplinkAnalytics = parcel.readInt() != 0,
                    source = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CardOneArgumentsParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
