/*
 * Carries a DeliveryPriceInfoSource through a Parcel by writing the enum's name and restoring it
 * with valueOf.
 */
package com.torletor.platform.cart.deliverypriceinfo

import android.os.Parcel
import android.os.Parcelable

import com.torletor.platform.cart.analytics.DeliveryPriceInfoSource

data class RateOrderBottomSheetArgumentsParcelable(val source: DeliveryPriceInfoSource) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source.name)
    }

    companion object CREATOR : Parcelable.Creator<RateOrderBottomSheetArgumentsParcelable> {

        override fun createFromParcel(parcel: Parcel): RateOrderBottomSheetArgumentsParcelable {
            // Reads back the name that writeToParcel wrote; a null string throws at !!, and a name
            // not in the enum makes valueOf throw IllegalArgumentException.
            return RateOrderBottomSheetArgumentsParcelable(DeliveryPriceInfoSource.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<RateOrderBottomSheetArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
