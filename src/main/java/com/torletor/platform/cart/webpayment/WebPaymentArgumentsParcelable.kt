/*
 * Carries the web payment screen's arguments across a Parcel. The private constructor reads the
 * fields back in the same order that writeToParcel writes them. The nullable orderStatusCode is
 * preceded by an int flag, enums travel by their names, and the delivery object goes through
 * writeParcelable. The companion's CREATOR hands out a Creator that calls the private constructor.
 */
package com.torletor.platform.cart.webpayment

import android.os.Parcel
import android.os.Parcelable

import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.newcard.NewCardArguments.NewCardFlow
import com.torletor.platform.orderstatus.OrderStatusArgumentsParcelable.FromDeliveryParcelable

data class WebPaymentArgumentsParcelable(
    val title: String,
    val url: String,
    val successUrl: String,
    val failUrl: String,
    val orderId: String,
    val orderStatusCode: OrderStatusCode?,
    val newCardFlow: NewCardFlow,
    val fromDelivery: FromDeliveryParcelable?,
    val isNeedLoadContent: Boolean,
    val analyticSource: PaymentMethodAnalyticsSource,
    val source: String?
) : Parcelable {
    /**
     * Any change to the field order must be made here and in writeToParcel together. The first
     * five strings are asserted non-null, so a null in any of them throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else OrderStatusCode.valueOf(parcel.readString()!!),
        NewCardFlow.valueOf(parcel.readString()!!),
        parcel.readParcelable(WebPaymentArgumentsParcelable::class.java.classLoader),
        parcel.readInt() != 0,
        PaymentMethodAnalyticsSource.valueOf(parcel.readString()!!),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(successUrl)
        parcel.writeString(failUrl)
        parcel.writeString(orderId)
        // Writes the presence flag first so the reader knows whether a name string follows.
        if (orderStatusCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(orderStatusCode.name)
        }
        parcel.writeString(newCardFlow.name)
        parcel.writeParcelable(fromDelivery, flags)
        // Stored as 1 or 0 and read back as true for any value other than 0.
        if (isNeedLoadContent) {
            parcel.writeInt(1)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(analyticSource.name)
        // Written last and may be null. The reader's plain readString accepts a null here, unlike
        // the earlier strings.
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WebPaymentArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): WebPaymentArgumentsParcelable {
            return WebPaymentArgumentsParcelable(parcel)
        }

        override fun newArray(size: Int): Array<WebPaymentArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebPaymentArgumentsParcelable> = Creator()
    }
}
