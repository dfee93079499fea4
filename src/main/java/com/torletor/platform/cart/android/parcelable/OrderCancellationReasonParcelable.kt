/*
 * Carries an order cancellation reason across Android parcels: writeToParcel writes the id, the
 * description and the default flag as an int, and CREATOR reads them back in that same order.
 */
package com.torletor.platform.cart.android.parcelable

import android.os.Parcel
import android.os.Parcelable

class OrderCancellationReasonParcelable(
    val id: Int,
    val description: String,
    val isDefault: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OrderCancellationReasonParcelable> {
        override fun createFromParcel(parcel: Parcel): OrderCancellationReasonParcelable {
            return OrderCancellationReasonParcelable(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OrderCancellationReasonParcelable?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(description)
        // The reader treats any non-zero int as true.
        parcel.writeInt(if (isDefault) 1 else 0)
    }
}
