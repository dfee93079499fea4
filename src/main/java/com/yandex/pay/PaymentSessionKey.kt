/*
 * Identifies a payment session by its string, parcels it as that single string, and compares by
 * value, so a key read back from a Parcel equals the one written.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable

/**
 * Key of a payment session.
 *
 * @property value string value.
 */
public class PaymentSessionKey(
    public val value: String
) : Parcelable {

    /**
     * Naming the companion CREATOR exposes it as the static creator field that Android's Parcel
     * looks up.
     */
    public companion object CREATOR : Parcelable.Creator<PaymentSessionKey> {

        override fun createFromParcel(parcel: Parcel): PaymentSessionKey {
            return PaymentSessionKey(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentSessionKey?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentSessionKey) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only value, so equal keys hash alike.
        return value.hashCode()
    }

    override fun toString(): String {
        return "PaymentSessionKey(value=$value)"
    }
}
