/*
 * Parcelable form of the dialog arguments, so the URL can travel inside a fragment Bundle; it
 * writes and reads exactly one string, in the same order.
 */
package com.torletor.platform.lentapay.choosebank.dialog

import android.os.Parcel
import android.os.Parcelable

internal data class ChooseBankDialogArgumentsParcelable(
    val url: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<ChooseBankDialogArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): ChooseBankDialogArgumentsParcelable {
            // Throws if the stored string is null, because url is non-null.
            return ChooseBankDialogArgumentsParcelable(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChooseBankDialogArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
