/*
 * Flattens the order checklist values into an Android Parcel and rebuilds them through CREATOR.
 * writeToParcel and createFromParcel must visit the fields in exactly the same order, because a
 * Parcel holds no field names and any mismatch shifts every later read. Strings go as strings,
 * dates as serializables, the boolean as an int, and the nullable float behind an int presence
 * flag.
 */
package com.torletor.platform.cart.orderchecklist

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class OrderChecklistArgumentsParcelable(
    val orderId: String,
    val storeAlias: String,
    val deliveryType: String?,
    val deliveryDate: Date?,
    val paymentTypeId: String,
    val deliveryTimeFrom: Date?,
    val deliveryTimeTo: Date?,
    val deliveryAddress: String,
    val deliveryIsNewInterval: String?,
    val deliveryChangedInHours: Float?,
    val isEditableOrder: Boolean,
    val storeOpen: String?,
    val storeClose: String?,
    val orderCreatedAt: Date?,
    val ulybkaCheckoutIntervalKind: String?
) : Parcelable {

    /**
     * Flags are ignored; the output depends only on the field values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(orderId)
            writeString(storeAlias)
            writeString(deliveryType)
            writeSerializable(deliveryDate)
            writeString(paymentTypeId)
            writeSerializable(deliveryTimeFrom)
            writeSerializable(deliveryTimeTo)
            writeString(deliveryAddress)
            writeString(deliveryIsNewInterval)
            // Presence flag precedes the optional float value
            if (deliveryChangedInHours == null) writeInt(0)
            else {
                // For 2.5f the parcel gets 1 then 2.5; for null it gets only a 0, which tells the
                // reader to skip readFloat.
                writeInt(1)
                writeFloat(deliveryChangedInHours)
            }
            // Written as 1 or 0; the reader takes any non-zero int as true.
            writeInt(if (isEditableOrder) 1 else 0)
            writeString(storeOpen)
            writeString(storeClose)
            writeSerializable(orderCreatedAt)
            writeString(ulybkaCheckoutIntervalKind)
        }
    }

    /**
     * No field holds a file descriptor, so no special contents flag is reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which the Parcelable machinery looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderChecklistArgumentsParcelable> = object : Parcelable.Creator<OrderChecklistArgumentsParcelable> {
            // Reads in the write order; the !! on the four required strings throws
            // NullPointerException if a null string is read there.
            override fun createFromParcel(source: Parcel) = OrderChecklistArgumentsParcelable(
                orderId = source.readString()!!,
                storeAlias = source.readString()!!,
                deliveryType = source.readString(),
                deliveryDate = source.readSerializable() as Date?,
                paymentTypeId = source.readString()!!,
                deliveryTimeFrom = source.readSerializable() as Date?,
                deliveryTimeTo = source.readSerializable() as Date?,
                deliveryAddress = source.readString()!!,
                deliveryIsNewInterval = source.readString(),
                deliveryChangedInHours = if (source.readInt() == 0) null else source.readFloat(),
                isEditableOrder = source.readInt() != 0,
                storeOpen = source.readString(),
                storeClose = source.readString(),
                orderCreatedAt = source.readSerializable() as Date?,
                ulybkaCheckoutIntervalKind = source.readString()
            )

            override fun newArray(size: Int): Array<OrderChecklistArgumentsParcelable?> = arrayOfNulls(size)
        }
    }
}
