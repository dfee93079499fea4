/*
 * Parcelable form of the edit-address-checkout arguments, so they can travel through Android
 * Bundles and Intents. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order and with the same types. If a field is added to only one of them, every later read is
 * shifted. Booleans are written as the ints 1 and 0, and the source enum is written as its name.
 */
package com.torletor.platform.cart.editaddresscheckout

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.orderstatus.OrderStatusArgumentsParcelable
import com.torletor.platform.useraddress.data.parcelable.UserAddressParcelable

data class EditAddressCheckoutArgumentsParcelable(
    val selectedAddress: UserAddressParcelable,
    val source: EditAddressCheckoutArguments.Source,
    val requestCode: String?,
    val orderId: String?,
    val canAcceptEarlyEnabled: Boolean,
    val fromDelivery: OrderStatusArgumentsParcelable.FromDeliveryParcelable?,

    val dontCallTheDoorEditable: Boolean,
    val dontCallTheDoor: Boolean,

    val leaveOrderAtDoor: Boolean,
    val leaveOrderAtDoorDisabledReason: String?,
) : Parcelable {

    /**
     * Reads the fields back in write order. The non-null assertions throw if the address or the
     * source name is missing.
     */
    constructor(parcel: Parcel) : this(
        selectedAddress = parcel.readParcelable(EditAddressCheckoutArgumentsParcelable::class.java.classLoader)!!,
        source = EditAddressCheckoutArguments.Source.valueOf(parcel.readString()!!),
        requestCode = parcel.readString(),
        orderId = parcel.readString(),
        canAcceptEarlyEnabled = parcel.readInt() != 0,
        fromDelivery = parcel.readParcelable(
            EditAddressCheckoutArgumentsParcelable::class.java.classLoader
        ),
        dontCallTheDoorEditable = parcel.readInt() != 0,
        dontCallTheDoor = parcel.readInt() != 0,
        leaveOrderAtDoor = parcel.readInt() != 0,
        leaveOrderAtDoorDisabledReason = parcel.readString(),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(selectedAddress, flags)
        parcel.writeString(source.name)
        parcel.writeString(requestCode)
        parcel.writeString(orderId)
        parcel.writeInt(if (canAcceptEarlyEnabled) 1 else 0)
        // fromDelivery may be null. writeParcelable records the null, and the matching
        // readParcelable then returns null.
        parcel.writeParcelable(fromDelivery, flags)

        parcel.writeInt(if (dontCallTheDoorEditable) 1 else 0)
        parcel.writeInt(if (dontCallTheDoor) 1 else 0)

        parcel.writeInt(if (leaveOrderAtDoor) 1 else 0)
        parcel.writeString(leaveOrderAtDoorDisabledReason)
    }

    /**
     * The name CREATOR lets the Android framework find the creator it needs to rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EditAddressCheckoutArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel) = EditAddressCheckoutArgumentsParcelable(parcel)
        override fun newArray(size: Int) = arrayOfNulls<EditAddressCheckoutArgumentsParcelable?>(size)
    }
}
