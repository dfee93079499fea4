/*
 * Writes the cancellation arguments into an Android Parcel and rebuilds them, so the snapshot can
 * travel in fragment arguments. A Parcel has no field names, so writeToParcel and createFromParcel
 * must handle the same fields in exactly the same order with the same encodings. The fragment
 * converts the result back to OrderCancelArguments.
 */
package com.torletor.platform.cart.order.cancel

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.android.parcelable.OrderCancellationReasonParcelable
import com.torletor.platform.entity.cart.OrderStateCode
import java.math.BigDecimal
import java.util.Date

internal class OrderCancelArgumentsParcelable(
    val orderId: String,
    val cancellationReasonList: ArrayList<OrderCancellationReasonParcelable>,
    val deliveryDate: Date?,
    val goodsCount: Int,
    val productIcons: List<String>,
    val paySum: BigDecimal,
    val code: OrderStateCode?,
    val isOrderEditable: Boolean,
    val deliveryType: String?,
    val deliveryAddressId: Long?,
    val deliveryStoreId: Int?,
    val zoneType: String?,
    val intervalId: String,
    val canAcceptEarly: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Nullable numbers and the enum are written as a 0/1 presence flag followed by the value only
     * when present, and booleans as 1 or 0; any change here needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        // The count comes first so the reader knows how many parcelables follow; with two reasons
        // it writes 2 and then two entries.
        parcel.writeInt(cancellationReasonList.size)
        cancellationReasonList.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeSerializable(deliveryDate)
        parcel.writeInt(goodsCount)
        parcel.writeStringList(productIcons)
        parcel.writeSerializable(paySum)

        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum travels by its name, and valueOf throws when reading if the enum has no
            // constant with that name.
            parcel.writeString(code.name)
        }
        parcel.writeInt(if (isOrderEditable) 1 else 0)
        parcel.writeString(deliveryType)
        if (deliveryAddressId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(deliveryAddressId)
        }
        if (deliveryStoreId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deliveryStoreId)
        }
        parcel.writeString(zoneType)
        parcel.writeString(intervalId)
        parcel.writeInt(if (canAcceptEarly) 1 else 0)
    }

    companion object {
        /** Creator */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderCancelArgumentsParcelable> = object :
            Parcelable.Creator<OrderCancelArgumentsParcelable> {
            // Reads fields in write order; orderId, intervalId and the icon list are asserted
            // non-null with !!, and the reason list is presized from the stored count.
            override fun createFromParcel(parcel: Parcel): OrderCancelArgumentsParcelable {
                return OrderCancelArgumentsParcelable(
                    orderId = parcel.readString()!!,
                    cancellationReasonList = parcel.readInt().let { size ->
                        ArrayList<OrderCancellationReasonParcelable>(size).apply {
                            // Each reason is read with this class's class loader so its parcelable
                            // type can be resolved.
                            repeat(size) {
                                add(
                                    parcel.readParcelable(
                                        OrderCancelArgumentsParcelable::class.java.classLoader
                                    )!!
                                )
                            }
                        }
                    },
                    deliveryDate = parcel.readSerializable() as Date?,
                    goodsCount = parcel.readInt(),
                    productIcons = parcel.createStringArrayList()!!,
                    paySum = parcel.readSerializable() as BigDecimal,
                    code = if (parcel.readInt() == 0) null else OrderStateCode.valueOf(parcel.readString()!!),
                    isOrderEditable = parcel.readInt() != 0,
                    deliveryType = parcel.readString(),
                    deliveryAddressId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    deliveryStoreId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    zoneType = parcel.readString(),
                    intervalId = parcel.readString()!!,
                    canAcceptEarly = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<OrderCancelArgumentsParcelable?> =
                arrayOfNulls(size)
        }
    }
}
