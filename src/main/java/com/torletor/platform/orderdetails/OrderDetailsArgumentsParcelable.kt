/*
 * Carries the order details screen arguments across a Parcel by hand. writeToParcel emits the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so
 * both sides must change together.
 */
package com.torletor.platform.orderdetails

import android.os.Parcel
import android.os.Parcelable

internal data class OrderDetailsArgumentsParcelable(
    val orderId: String,
    val purchaseId: String?,
    val cartType: Int?,
    val isFromBonusHistory: Boolean,
    val isShowPopUpAssembleIncomplete: Boolean,
    val deliveryType: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OrderDetailsArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): OrderDetailsArgumentsParcelable {
            // orderId is asserted non-null, which matches writeToParcel, since that method always
            // writes it from a non-null property.
            return OrderDetailsArgumentsParcelable(
                orderId = parcel.readString()!!,
                purchaseId = parcel.readString(),
                // A zero flag marks a missing cart type; otherwise the value follows.
                cartType = if (parcel.readInt() == 0) null else parcel.readInt(),
                isFromBonusHistory = parcel.readInt() != 0,
                isShowPopUpAssembleIncomplete = parcel.readInt() != 0,
                deliveryType = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<OrderDetailsArgumentsParcelable?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(purchaseId)
        // A null cartType writes one int, 0, while a cartType of 5 writes 1 and then 5, so readers
        // must consume the flag first.
        if (cartType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cartType)
        }
        // Booleans travel as ints: true is written as 1, and any nonzero value reads back as true.
        parcel.writeInt(if (isFromBonusHistory) 1 else 0)
        parcel.writeInt(if (isShowPopUpAssembleIncomplete) 1 else 0)
        parcel.writeString(deliveryType)
    }
}
