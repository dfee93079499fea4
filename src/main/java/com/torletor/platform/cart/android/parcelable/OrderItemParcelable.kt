/*
 * Moves an order line, with an optional nested replacement line, to and from an Android Parcel.
 * writeToParcel and createFromParcel must agree field by field on order: strings, BigDecimals
 * through Java serialization, and int markers ahead of the optional parts. A replacement is
 * written recursively with the same layout, so a chain of replacements nests to any depth.
 */
package com.torletor.platform.cart.android.parcelable

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

internal data class OrderItemParcelable(
    val id: String,
    val name: String,
    val imageSmallUrl: String?,
    val quantity: BigDecimal,
    val replacementItem: OrderItemParcelable?,
    val oldQuantity: BigDecimal?,
    val oldPrice: BigDecimal?,
    val chips: String,
    val price: BigDecimal?,
    val priceWeight: BigDecimal?,
    val positionValue: BigDecimal?,

    val flagWeightGood: Int?,
    val isSellersSku: Boolean,
    val isSample: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OrderItemParcelable> {
        override fun createFromParcel(parcel: Parcel): OrderItemParcelable {
            return OrderItemParcelable(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                imageSmallUrl = parcel.readString(),
                quantity = parcel.readSerializable() as BigDecimal,
                replacementItem = if (parcel.readInt() == 0) null else {
                    // Reads the nested item with this same creator, which consumes exactly the
                    // bytes the nested writeToParcel produced, so the outer item resumes at
                    // oldQuantity.
                    createFromParcel(parcel)
                },
                oldQuantity = parcel.readSerializable() as BigDecimal?,
                oldPrice = parcel.readSerializable() as BigDecimal?,
                chips = parcel.readString()!!,
                price = parcel.readSerializable() as BigDecimal?,
                priceWeight = parcel.readSerializable() as BigDecimal?,
                positionValue = parcel.readSerializable() as BigDecimal?,
                flagWeightGood = if (parcel.readInt() == 0) null else parcel.readInt(),
                isSellersSku = parcel.readInt() != 0,
                isSample = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OrderItemParcelable?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        writeString(id)
        writeString(name)
        writeString(imageSmallUrl)
        writeSerializable(quantity)
        // The 1/0 marker tells the reader whether nested item fields follow.
        replacementItem?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            writeInt(0)
        }
        writeSerializable(oldQuantity)
        writeSerializable(oldPrice)
        writeString(chips)
        writeSerializable(price)
        writeSerializable(priceWeight)
        writeSerializable(positionValue)
        // A marker is needed because a bare int cannot express null, and a stored 0 would be
        // indistinguishable from absence.
        if (flagWeightGood == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(flagWeightGood)
        }
        writeInt(if (isSellersSku) 1 else 0)
        writeInt(if (isSample) 1 else 0)
    }
}
