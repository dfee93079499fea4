/*
 * Carries the rate-order screen arguments through a Parcel. writeToParcel writes each field in a
 * fixed order, and Creator reads them back in that same order. Booleans travel as ints, enums by
 * name, the date and amount as serializables, and feedback options as a count followed by each
 * item. The companion's CREATOR is what Android uses to rebuild instances, so the write and read
 * sequences must change together.
 */
package com.torletor.platform.rate.rateorder

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.rate.FeedbackOptionParcelable
import com.torletor.platform.rate.analytics.RateSource
import java.math.BigDecimal
import java.util.Date

public data class RateOrderArgumentsParcelable(
    val orderId: String,
    val rate: Int,
    val deliveryDate: Date,
    val goodsCount: Int,
    val paySum: BigDecimal,
    val stateCode: OrderStateCode?,
    val tipsSentToPicker: Boolean,
    val tipsSentToCourier: Boolean,
    val pickerPhone: String?,
    val pickerName: String?,
    val courierPhone: String?,
    val courierName: String?,
    val rateSource: RateSource,
    val screenMode: RateOrderArguments.ScreenMode,
    val deliveryType: String?,
    val isOfflinePurchase: Boolean,
    val goalsId: String?,
    val feedbackOptions: ArrayList<FeedbackOptionParcelable>,
    val locationFormat: String?,
    val returnToStartSheetOnBack: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This write order is the contract with createFromParcel: adding, removing or reordering a
     * field on one side only shifts every later read.
     */
    override fun writeToParcel(destination: Parcel, flags: Int) {
        with(destination) {
            writeString(orderId)
            writeInt(rate)
            writeSerializable(deliveryDate)
            writeInt(goodsCount)
            writeSerializable(paySum)
            writeOrderStateCode(stateCode)
            // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (tipsSentToPicker) 1 else 0)
            writeInt(if (tipsSentToCourier) 1 else 0)
            writeString(pickerPhone)
            writeString(pickerName)
            writeString(courierPhone)
            writeString(courierName)
            // Enums are stored by name, so the reader's valueOf needs a constant with exactly that
            // name or it throws.
            writeString(rateSource.name)
            writeString(screenMode.name)
            writeString(deliveryType)
            writeInt(if (isOfflinePurchase) 1 else 0)
            writeString(goalsId)
            writeFeedbackOptions(feedbackOptions, flags)
            writeString(locationFormat)
            writeInt(if (returnToStartSheetOnBack) 1 else 0)
        }
    }

    /**
     * Writes 1 then the enum name when present, or a lone 0 when null; readOrderStateCode mirrors
     * this flag-then-value layout.
     */
    private fun Parcel.writeOrderStateCode(stateCode: OrderStateCode?) {
        val safeWrite = stateCode != null
        writeInt(if (safeWrite) 1 else 0)
        if (safeWrite) {
            writeString(stateCode!!.name)
        }
    }

    /**
     * The count comes first so readFeedbackOptions knows how many items to rebuild; two options
     * write 2, then each option's own fields.
     */
    private fun Parcel.writeFeedbackOptions(options: List<FeedbackOptionParcelable>, flags: Int) {
        writeInt(options.size)
        options.forEach {
            it.writeToParcel(this, flags)
        }
    }

    public class Creator : Parcelable.Creator<RateOrderArgumentsParcelable> {
        override fun createFromParcel(source: Parcel): RateOrderArgumentsParcelable = with(source) {
            RateOrderArgumentsParcelable(
                orderId = readString()!!,
                rate = readInt(),
                deliveryDate = readSerializable() as Date,
                goodsCount = readInt(),
                paySum = readSerializable() as BigDecimal,
                stateCode = readOrderStateCode(),
                tipsSentToPicker = readInt() != 0,
                tipsSentToCourier = readInt() != 0,
                pickerPhone = readString(),
                pickerName = readString(),
                courierPhone = readString(),
                courierName = readString(),
                rateSource = RateSource.valueOf(readString()!!),
                screenMode = RateOrderArguments.ScreenMode.valueOf(readString()!!),
                deliveryType = readString(),
                isOfflinePurchase = readInt() != 0,
                goalsId = readString(),
                feedbackOptions = readFeedbackOptions(),
                locationFormat = readString(),
                returnToStartSheetOnBack = readInt() != 0,
            )
        }

        /**
         * Returns an array of the given size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<RateOrderArgumentsParcelable?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RateOrderArgumentsParcelable> = Creator()

        private fun Parcel.readOrderStateCode(): OrderStateCode? {
            val shouldRead = readInt() != 0
            return if (shouldRead) {
                OrderStateCode.valueOf(readString()!!)
            } else {
                null
            }
        }

        private fun Parcel.readFeedbackOptions(): ArrayList<FeedbackOptionParcelable> {
            val size = readInt()
            // Sized to the written count; an empty list round-trips as a 0 count with no items
            // read.
            val feedbackOption = ArrayList<FeedbackOptionParcelable>(size)
            repeat(size) {
                feedbackOption.add(FeedbackOptionParcelable.CREATOR.createFromParcel(this))
            }
            return feedbackOption
        }
    }
}
