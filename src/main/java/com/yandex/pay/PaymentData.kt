/*
 * Defines parcelable payment data. Its one variant carries a payment URL and optional metadata,
 * and writeToParcel and CREATOR use the same field order so the object survives a Parcel round
 * trip.
 */
package com.yandex.pay

import android.os.Parcel
import android.os.Parcelable

/**
 * Payment data container.
 */
public sealed interface PaymentData : Parcelable {

    public class PaymentUrlFlowData(
        public val paymentUrl: String,
        public val metadata: Metadata?,
    ) : PaymentData, Parcelable {

        public companion object CREATOR : Parcelable.Creator<PaymentUrlFlowData> {
            override fun createFromParcel(parcel: Parcel): PaymentUrlFlowData {
                return PaymentUrlFlowData(
                    paymentUrl = parcel.readString()!!,
                    metadata = if (parcel.readInt() == 0) null else Metadata.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<PaymentUrlFlowData?> {
                return arrayOfNulls(size)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentUrlFlowData) return false

            if (paymentUrl != other.paymentUrl) return false
            if (metadata != other.metadata) return false

            return true
        }

        override fun hashCode(): Int {
            var result = paymentUrl.hashCode()
            // Combines the two hashes with multiplier 31. A null metadata adds 0, so the hash is
            // then 31 times the URL's hash.
            result = 31 * result + (metadata?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PaymentUrlFlowData(paymentUrl=$paymentUrl, metadata=$metadata)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(paymentUrl)
            // The layout is the URL string, then the flag, then Metadata's own string. For
            // example, metadata "m" gives [url, 1, "m"] and null gives [url, 0].
            if (metadata == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                metadata.writeToParcel(parcel, flags)
            }
        }
    }
}
