/*
 * Parcelable copy of the confirm-payment arguments. It is written field by field and read back by
 * the nested creator in the same order, with the amount passed as a serializable.
 */
package com.torletor.platform.lentapay.payment.confirm

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

internal data class ConfirmPaymentArgumentsParcelable(
    val numReceiptItems: Int,
    val amount: BigDecimal,
    val nameSub: String,
    val tkAddress: String,
    val timeToConfirm: Long,
    val receivedTimeMillis: Long,
    val transactionId: String,
    val notificationId: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match createFromParcel exactly. A Parcel has no field names, so
     * reordering one side silently misreads every field after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(numReceiptItems)
            writeSerializable(amount)
            writeString(nameSub)
            writeString(tkAddress)
            writeLong(timeToConfirm)
            writeLong(receivedTimeMillis)
            writeString(transactionId)
            writeInt(notificationId)
        }
    }

    class Creator : Parcelable.Creator<ConfirmPaymentArgumentsParcelable> {
        /**
         * The non-null assertions throw if a string slot holds null. The cast throws unless the
         * serializable read back is a BigDecimal.
         */
        override fun createFromParcel(parcel: Parcel): ConfirmPaymentArgumentsParcelable =
            ConfirmPaymentArgumentsParcelable(
                numReceiptItems = parcel.readInt(),
                amount = parcel.readSerializable() as BigDecimal,
                nameSub = parcel.readString()!!,
                tkAddress = parcel.readString()!!,
                timeToConfirm = parcel.readLong(),
                receivedTimeMillis = parcel.readLong(),
                transactionId = parcel.readString()!!,
                notificationId = parcel.readInt()
            )

        override fun newArray(size: Int): Array<ConfirmPaymentArgumentsParcelable?> =
            arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by reflection to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmPaymentArgumentsParcelable> = Creator()
    }
}
