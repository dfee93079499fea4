/*
 * Sends full-screen coupon arguments through an Android Parcel: writeToParcel writes the fields in
 * a fixed order, and Creator.createFromParcel reads them back in that same order. CREATOR exposes
 * this creator to the framework.
 */
package com.torletor.platform.coupons.fullscreencoupons

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.subscriptions.api.SubscriptionParcelable

data class FullScreenCouponsArgumentsParcelable(
    val sourceScreen: FullScreenCouponDataSourceAnalytics,
    val isFromZooClub: Boolean,
    val couponId: String?,
    val uniqueIdentifier: String?,
    val couponTitle: String?,
    val type: CouponTypeAsArguments,
    val subscription: SubscriptionParcelable?,
    val contentGuid: String,
    val selectionId: Int?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        // Enums travel by constant name and are restored with valueOf, which throws if the name is
        // unknown.
        parcel.writeString(sourceScreen.name)
        // Written as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (isFromZooClub) 1 else 0)
        parcel.writeString(couponId)
        with(parcel) {
            writeString(uniqueIdentifier)
            writeString(couponTitle)
            writeString(type.name)
            writeParcelable(subscription, flags)
            writeString(contentGuid)
            // Presence flag, then value: selectionId 7 is written as 1, 7, and null as a lone 0.
            selectionId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<FullScreenCouponsArgumentsParcelable> {
        override fun createFromParcel(parcel: android.os.Parcel): FullScreenCouponsArgumentsParcelable {
            // Reads must mirror writeToParcel's order, because a Parcel has no field names; the !!
            // asserts throw if sourceScreen, type or contentGuid read as null, and takeIf reads
            // the flag before the value.
            return FullScreenCouponsArgumentsParcelable(
                sourceScreen = FullScreenCouponDataSourceAnalytics.valueOf(parcel.readString()!!),
                isFromZooClub = parcel.readInt() != 0,
                couponId = parcel.readString(),
                uniqueIdentifier = parcel.readString(),
                couponTitle = parcel.readString(),
                type = CouponTypeAsArguments.valueOf(parcel.readString()!!),
                subscription = parcel.readParcelable<SubscriptionParcelable>(
                    FullScreenCouponsArgumentsParcelable::class.java.classLoader
                ),
                contentGuid = parcel.readString()!!,
                selectionId = parcel
                    .takeIf { parcel.readInt() != 0 }
                    ?.readInt(),
            )
        }

        override fun newArray(size: Int): Array<FullScreenCouponsArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullScreenCouponsArgumentsParcelable> = Creator()
    }
}
