/*
 * Flattens the screen arguments so they can travel in a fragment Bundle, with the UI config spread
 * into plain fields. writeToParcel stores enums by name and booleans as ints. CREATOR reads them
 * back in exactly the same order, so adding, removing or reordering a field means changing both
 * sides together.
 */
package com.torletor.platform.forgottenitems

import android.os.Parcel
import android.os.Parcelable
import com.torletor.kmp.receivemethod.data.DeliveryType

data class ForgottenItemsArgumentsParcelable(
    val cartId: String,
    val contextItemSkuIds: List<String>,
    val deliveryType: DeliveryType,
    val presentation: ForgottenItemsPresentation,
    val ctaStyle: ForgottenItemsCtaStyle,
    val showCloseButton: Boolean,
    val closeNavigatesToCheckout: Boolean,
    val isRedesignUi: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartId)
        parcel.writeStringList(contextItemSkuIds)
        // Enums are restored with valueOf, which throws IllegalArgumentException if the stored
        // name no longer matches a constant.
        parcel.writeString(deliveryType.name)
        parcel.writeString(presentation.name)
        parcel.writeString(ctaStyle.name)
        // Writes 1 for true and 0 for false; the reader treats any non-zero int as true.
        parcel.writeInt(if (showCloseButton) 1 else 0)
        parcel.writeInt(if (closeNavigatesToCheckout) 1 else 0)
        parcel.writeInt(if (isRedesignUi) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ForgottenItemsArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): ForgottenItemsArgumentsParcelable = ForgottenItemsArgumentsParcelable(
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            DeliveryType.valueOf(parcel.readString()!!),
            ForgottenItemsPresentation.valueOf(parcel.readString()!!),
            ForgottenItemsCtaStyle.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<ForgottenItemsArgumentsParcelable>(size)
    }
}
