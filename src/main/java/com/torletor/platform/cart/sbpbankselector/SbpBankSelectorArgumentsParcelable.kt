/*
 * Carries three of the selector arguments through a fragment Bundle; writeToParcel and Creator
 * must keep the same field order: formUrl, analytics source name, then orderId.
 */
package com.torletor.platform.cart.sbpbankselector

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource

internal class SbpBankSelectorArgumentsParcelable(
    val analyticsSource: PaymentMethodAnalyticsSource,
    val formUrl: String,
    val orderId: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formUrl)
        // The enum is stored by name, so valueOf throws on read if the name no longer matches a
        // constant.
        parcel.writeString(analyticsSource.name)
        parcel.writeString(orderId)
    }

    class Creator : Parcelable.Creator<SbpBankSelectorArgumentsParcelable> {
        /**
         * Both required strings are asserted with !!, so a parcel holding null in either slot
         * throws instead of building an object.
         */
        override fun createFromParcel(parcel: Parcel): SbpBankSelectorArgumentsParcelable =
            SbpBankSelectorArgumentsParcelable(
                formUrl = parcel.readString()!!,
                analyticsSource = PaymentMethodAnalyticsSource.valueOf(parcel.readString()!!),
                orderId = parcel.readString(),
            )

        override fun newArray(size: Int): Array<SbpBankSelectorArgumentsParcelable?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SbpBankSelectorArgumentsParcelable> = Creator()
    }
}
