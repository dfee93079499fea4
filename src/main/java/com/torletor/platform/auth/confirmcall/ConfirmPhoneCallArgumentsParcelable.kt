/*
 * Mirrors ConfirmPhoneCallArguments field for field as a Parcelable, so the arguments can travel
 * through Android parcels and bundles.
 */
package com.torletor.platform.auth.confirmcall

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger

data class ConfirmPhoneCallArgumentsParcelable(
    val source: EnterPhoneSource,
    val backNavigationScreenKey: String?,
    val enteredPhone: String,
    val confirmationNumber: String,
    val advertisingMailingSelected: Boolean,
    val permissionAdvCommunications: Boolean,
    val isNewbieOffer: AvailableDiscountsNewbieOfferTrigger,
) : Parcelable {
    /**
     * Nothing special such as a file descriptor is written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums are written by name and booleans as 1 or 0. createFromParcel reads in exactly this
     * order, so any change to fields, order or types must be made in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source.name)
        // This is the only nullable field, and readString gives a written null back as null.
        parcel.writeString(backNavigationScreenKey)
        parcel.writeString(enteredPhone)
        parcel.writeString(confirmationNumber)
        parcel.writeInt(if (advertisingMailingSelected) 1 else 0)
        parcel.writeInt(if (permissionAdvCommunications) 1 else 0)
        parcel.writeString(isNewbieOffer.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmPhoneCallArgumentsParcelable> =
            object : Parcelable.Creator<ConfirmPhoneCallArgumentsParcelable> {
                // Non-null strings are read with !!, so a missing value throws. valueOf throws if
                // a stored enum name no longer exists, for example after a constant is renamed.
                override fun createFromParcel(parcel: Parcel): ConfirmPhoneCallArgumentsParcelable {
                    return ConfirmPhoneCallArgumentsParcelable(
                        source = EnterPhoneSource.valueOf(parcel.readString()!!),
                        backNavigationScreenKey = parcel.readString(),
                        enteredPhone = parcel.readString()!!,
                        confirmationNumber = parcel.readString()!!,
                        advertisingMailingSelected = parcel.readInt() != 0,
                        permissionAdvCommunications = parcel.readInt() != 0,
                        isNewbieOffer = AvailableDiscountsNewbieOfferTrigger.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<ConfirmPhoneCallArgumentsParcelable?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
