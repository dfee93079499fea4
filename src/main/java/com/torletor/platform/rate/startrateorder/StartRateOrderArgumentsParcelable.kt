/*
 * Carries the arguments for starting an order rating across Android Parcel boundaries.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so the two must always change together. Enums travel as their names, Date
 * and BigDecimal as Serializable values, and booleans as 0/1 ints. The nullable stateCode carries
 * a presence flag, and feedbackOptions is written as a count followed by each element.
 */
package com.torletor.platform.rate.startrateorder

import android.os.Parcel
import android.os.Parcelable

import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.rate.FeedbackOptionParcelable
import com.torletor.platform.rate.analytics.RateSource

import java.math.BigDecimal
import java.util.Date

data class StartRateOrderArgumentsParcelable(
    val source: RateSource,
    val orderId: String,
    val goodsPictures: List<String>,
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
    val fullScreen: Boolean,
    val deliveryType: String?,
    val isOfflinePurchase: Boolean,
    val goalsId: String?,
    val autoShow: Boolean,
    val feedbackOptions: ArrayList<FeedbackOptionParcelable>,
    val locationFormat: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Reading calls RateSource.valueOf on this name, so a name with no matching constant
        // throws IllegalArgumentException.
        parcel.writeString(source.name)
        parcel.writeString(orderId)
        parcel.writeStringList(goodsPictures)
        parcel.writeSerializable(deliveryDate)
        parcel.writeInt(goodsCount)
        parcel.writeSerializable(paySum)
        // Presence flag: 0 means null, and 1 means a name string follows; the reader checks the
        // flag before reading any string.
        if (stateCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(stateCode.name)
        }
        parcel.writeInt(if (tipsSentToPicker) 1 else 0)
        parcel.writeInt(if (tipsSentToCourier) 1 else 0)
        parcel.writeString(pickerPhone)
        parcel.writeString(pickerName)
        parcel.writeString(courierPhone)
        parcel.writeString(courierName)
        parcel.writeInt(if (fullScreen) 1 else 0)
        parcel.writeString(deliveryType)
        parcel.writeInt(if (isOfflinePurchase) 1 else 0)
        parcel.writeString(goalsId)
        parcel.writeInt(if (autoShow) 1 else 0)
        // A size prefix tells the reader how many element records follow; for example, two options
        // write 2, then two inline records.
        parcel.writeInt(feedbackOptions.size)
        // Each option writes itself inline, so its read side must consume exactly what it writes
        // or locationFormat is misread.
        feedbackOptions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(locationFormat)
    }

    /**
     * Zero declares that the parceled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StartRateOrderArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): StartRateOrderArgumentsParcelable {
            // Kotlin evaluates arguments in call-site order, so these reads consume the parcel in
            // write order; reordering the named arguments reorders the reads.
            return StartRateOrderArgumentsParcelable(
                source = RateSource.valueOf(requireNotNull(parcel.readString())),
                orderId = requireNotNull(parcel.readString()),
                goodsPictures = requireNotNull(parcel.createStringArrayList()),
                deliveryDate = requireNotNull(parcel.readSerializable()) as Date,
                goodsCount = parcel.readInt(),
                paySum = requireNotNull(parcel.readSerializable()) as BigDecimal,
                stateCode = if (parcel.readInt() == 0) null else OrderStateCode.valueOf(requireNotNull(parcel.readString())),
                tipsSentToPicker = parcel.readInt() != 0,
                tipsSentToCourier = parcel.readInt() != 0,
                pickerPhone = parcel.readString(),
                pickerName = parcel.readString(),
                courierPhone = parcel.readString(),
                courierName = parcel.readString(),
                fullScreen = parcel.readInt() != 0,
                deliveryType = parcel.readString(),
                isOfflinePurchase = parcel.readInt() != 0,
                goalsId = parcel.readString(),
                autoShow = parcel.readInt() != 0,
                feedbackOptions = parcel.readInt().let { size ->
                    ArrayList<FeedbackOptionParcelable>(size).apply {
                        // Reads exactly size records into a list whose capacity is already set to
                        // size.
                        repeat(times = size) {
                            add(FeedbackOptionParcelable.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                locationFormat = parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested length, which the platform fills when
         * unparceling typed arrays.
         */
        override fun newArray(size: Int): Array<StartRateOrderArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartRateOrderArgumentsParcelable> = Creator()
    }
}
