/*
 * Holds a bank's name, logo URL and link, and implements Parcelable so entries can be passed
 * through Bundles.
 */
package sbp.payments.sdk.entity

import android.os.Parcel
import android.os.Parcelable

data class BankDictionary(
    val bankName: String,
    val logoURL: String,
    val dboLink: String
) : Parcelable {

    /**
     * Reads the three strings in the same order writeToParcel writes them; a null string becomes
     * empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankName)
        parcel.writeString(logoURL)
        parcel.writeString(dboLink)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BankDictionary> {
        override fun createFromParcel(parcel: Parcel): BankDictionary = BankDictionary(parcel)

        override fun newArray(size: Int): Array<BankDictionary?> = arrayOfNulls(size)
    }
}
