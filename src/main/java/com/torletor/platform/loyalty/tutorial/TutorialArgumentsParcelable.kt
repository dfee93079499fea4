/*
 * Parcelable twin of TutorialArguments that carries the same three fields through a Bundle.
 * writeToParcel and createFromParcel must use the same order: first-time flag, source name, then
 * full-screen flag.
 */
package com.torletor.platform.loyalty.tutorial

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.loyalty.analytics.additional.TutorialOpenScreenSource

data class TutorialArgumentsParcelable(
    val isFirstTime: Boolean,
    val openScreenSource: TutorialOpenScreenSource,
    val isFullScreen: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as the ints 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (isFirstTime) 1 else 0)
        // The enum is stored by name, so valueOf in createFromParcel throws if the name matches no
        // constant.
        parcel.writeString(openScreenSource.name)
        parcel.writeInt(if (isFullScreen) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TutorialArgumentsParcelable> =
            object : Parcelable.Creator<TutorialArgumentsParcelable> {

                override fun createFromParcel(parcel: Parcel) = TutorialArgumentsParcelable(
                    isFirstTime = parcel.readInt() != 0,
                    openScreenSource = TutorialOpenScreenSource.valueOf(parcel.readString()!!),
                    isFullScreen = parcel.readInt() != 0,
                )

                override fun newArray(size: Int) = arrayOfNulls<TutorialArgumentsParcelable?>(size)
            }
    }
}
