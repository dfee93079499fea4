/*
 * Wraps a metadata string so it can be passed through Android Parcels and kotlinx serialization.
 * The parcel form is just that one string.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * A wrapper for payment session metadata.
 */
@Serializable
public class Metadata(public val value: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Metadata> = object : Parcelable.Creator<Metadata> {
            override fun createFromParcel(parcel: Parcel): Metadata {
                // Reads the single string that writeToParcel wrote. The non-null assertion throws
                // if that slot holds null.
                return Metadata(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Metadata?> {
                return arrayOfNulls(size)
            }
        }
    }
}
