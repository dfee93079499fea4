/*
 * Carries the delivery-interval screen arguments through an Android Parcel. writeToParcel writes
 * the fields in a fixed order, and CREATOR reads them back in that same order. Booleans travel as
 * ints and the source enum as its name. The date goes through Java serialization.
 */
package com.torletor.platform.cart.deliveryinterval

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class DeliveryIntervalArgumentsParcelable(
    val selectedAddressId: String?,
    val selectedIntervalId: String?,
    val canAcceptEarlyEnabled: Boolean,
    val source: DeliveryIntervalArguments.Source,
    val deliveryType: String?,
    val isIntervalJumped: Boolean,
    val nearestIntervalJumpedId: String?,
    val selectedIntervalJumpedDay: Date?,
    val orderId: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(selectedAddressId)
            writeString(selectedIntervalId)
            // compareTo(false) gives 1 for true and 0 for false. On reading, any non-zero int
            // becomes true.
            writeInt(canAcceptEarlyEnabled.compareTo(false))
            // The enum is stored by name. On reading, valueOf throws IllegalArgumentException if
            // the name matches no Source constant.
            writeString(source.name)
            writeString(deliveryType)
            writeInt(isIntervalJumped.compareTo(false))
            writeString(nearestIntervalJumpedId)
            // writeSerializable accepts null, so a missing date comes back as null.
            writeSerializable(selectedIntervalJumpedDay)
            writeString(orderId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryIntervalArgumentsParcelable> {
            override fun createFromParcel(parcel: Parcel): DeliveryIntervalArgumentsParcelable {
                // Reads must follow writeToParcel's order exactly. Swapping two adjacent string
                // reads would silently swap their values.
                return DeliveryIntervalArgumentsParcelable(
                    selectedAddressId = parcel.readString(),
                    selectedIntervalId = parcel.readString(),
                    canAcceptEarlyEnabled = parcel.readInt() != 0,
                    source = DeliveryIntervalArguments.Source.valueOf(parcel.readString()!!),
                    deliveryType = parcel.readString(),
                    isIntervalJumped = parcel.readInt() != 0,
                    nearestIntervalJumpedId = parcel.readString(),
                    selectedIntervalJumpedDay = parcel.readSerializable() as Date?,
                    orderId = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<DeliveryIntervalArgumentsParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
