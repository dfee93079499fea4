/*
 * Lets the three screen arguments travel through a Bundle as a Parcelable, writing each as a
 * string and reading them back in the same order.
 */
package com.torletor.platform.cart.findpickuplocation

import android.os.Parcel
import android.os.Parcelable

import com.torletor.platform.cart.analytics.WherePlaceCncSource

internal data class FindPickupLocationArgumentsParcelable(
    val orderId: String,
    val storeAlias: String,
    val analyticsSource: WherePlaceCncSource,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(storeAlias)
        // The enum is stored by its name, so renaming a WherePlaceCncSource constant makes a
        // stored parcel unreadable.
        dest.writeString(analyticsSource.name)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<FindPickupLocationArgumentsParcelable> =
            object : Parcelable.Creator<FindPickupLocationArgumentsParcelable> {

                // Reads fields in the order writeToParcel wrote them; a null string fails the
                // non-null assertion, and an unknown enum name makes valueOf throw.
                override fun createFromParcel(source: Parcel): FindPickupLocationArgumentsParcelable {
                    return FindPickupLocationArgumentsParcelable(
                        source.readString()!!,
                        source.readString()!!,
                        WherePlaceCncSource.valueOf(source.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<FindPickupLocationArgumentsParcelable?> =
                    arrayOfNulls(size)
            }
    }
}
