/*
 * Wraps a merchant order ID string so it can be passed through Android Parcels and kotlinx
 * serialization, writing only that string.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * A wrapper for merchant order ID.
 */
@Serializable
public class OrderId(public val value: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OrderId> = object : Parcelable.Creator<OrderId> {
            override fun createFromParcel(parcel: Parcel): OrderId {
                // Mirrors writeToParcel by reading one string. A null in the parcel makes the
                // assertion throw instead of producing an empty ID.
                return OrderId(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OrderId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
