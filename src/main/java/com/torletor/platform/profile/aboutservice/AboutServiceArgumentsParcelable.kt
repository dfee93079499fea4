/*
 * Carries the two about-service flags across a Parcel. Each Boolean is written as an Int (1 or 0),
 * and on reading any nonzero Int counts as true.
 */
package com.torletor.platform.profile.aboutservice

import android.os.Parcel
import android.os.Parcelable

data class AboutServiceArgumentsParcelable(
    val isNpsDeeplink: Boolean,
    val isLegalInfoScreen: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel, or the two flags would be
     * swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (isNpsDeeplink) 1 else 0)
            writeInt(if (isLegalInfoScreen) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AboutServiceArgumentsParcelable> = Creator()
    }

    class Creator : Parcelable.Creator<AboutServiceArgumentsParcelable> {

        /**
         * Reads the Ints in the order they were written: isNpsDeeplink first, then
         * isLegalInfoScreen.
         */
        override fun createFromParcel(parcel: Parcel): AboutServiceArgumentsParcelable =
            with(parcel) {
                AboutServiceArgumentsParcelable(
                    isNpsDeeplink = readInt() != 0,
                    isLegalInfoScreen = readInt() != 0,
                )
            }

        override fun newArray(size: Int): Array<AboutServiceArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
