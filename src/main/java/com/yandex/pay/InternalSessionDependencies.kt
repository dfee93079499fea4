/*
 * Carries an optional session id through an Android Parcel. writeToParcel writes the one nullable
 * string, and CREATOR reads it back the same way, so a null id comes back as null.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable

data class InternalSessionDependencies(
    val sessionId: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
    }

    /**
     * Android looks up the CREATOR field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<InternalSessionDependencies> {

        override fun createFromParcel(parcel: Parcel): InternalSessionDependencies {
            return InternalSessionDependencies(parcel.readString())
        }

        override fun newArray(size: Int): Array<InternalSessionDependencies?> {
            return arrayOfNulls(size)
        }
    }
}
