/*
 * Mirrors EnterSmsArguments as an Android Parcelable: writeToParcel writes each field in turn, and
 * the CREATOR companion reads them back. Parcel data carries no field names, so the read order in
 * createFromParcel must match the write order exactly; adding or reordering a field means changing
 * both methods together.
 */
package com.torletor.platform.auth.sms

import android.os.Parcel
import android.os.Parcelable

import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger

data class EnterSmsArgumentsParcelable(
    val source: EnterSmsSource,
    val backNavigationScreenKey: String?,
    val enteredPhone: String,
    val timeoutSeconds: Long,
    val advertisingMailingSelected: Boolean,
    val permissionAdvCommunications: Boolean,
    val isNewbieOffer: AvailableDiscountsNewbieOfferTrigger
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums are written as their name strings and restored with valueOf, which throws if the
        // name is not a constant of that enum.
        parcel.writeString(source.name)
        parcel.writeString(backNavigationScreenKey)
        parcel.writeString(enteredPhone)
        parcel.writeLong(timeoutSeconds)
        // Booleans are written as 1 or 0, and on reading any non-zero value counts as true.
        parcel.writeInt(if (advertisingMailingSelected) 1 else 0)
        parcel.writeInt(if (permissionAdvCommunications) 1 else 0)
        parcel.writeString(isNewbieOffer.name)
    }

    companion object CREATOR : Parcelable.Creator<EnterSmsArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): EnterSmsArgumentsParcelable {
            // Only backNavigationScreenKey may be null; the other strings are asserted non-null
            // and throw if read as null.
            return EnterSmsArgumentsParcelable(
                source = EnterSmsSource.valueOf(parcel.readString()!!),
                backNavigationScreenKey = parcel.readString(),
                enteredPhone = parcel.readString()!!,
                timeoutSeconds = parcel.readLong(),
                advertisingMailingSelected = parcel.readInt() != 0,
                permissionAdvCommunications = parcel.readInt() != 0,
                isNewbieOffer = AvailableDiscountsNewbieOfferTrigger.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<EnterSmsArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
