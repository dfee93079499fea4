/*
 * Carries a referral promo code, its discount, minimum price, texts and bonus across Android
 * Parcel boundaries. The secondary constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR ties the two together when unparcelling.
 */
package com.torletor.platform.profile.parcelable

import android.os.Parcel
import android.os.Parcelable

class RefferalPromocodeParcelable(
    val discount: Int,
    val minPrice: Int,
    val promocode: String,
    val description: String?,
    val bonusDescription: String?,
    val bonusDiscount: Int,
    val refferalForwardMessage: String
) : Parcelable {

    // Named arguments are evaluated in the order written, matching writeToParcel
    constructor(parcel: Parcel) : this(
        promocode = parcel.readString()!!,
        discount = parcel.readInt(),
        description = parcel.readString(),
        minPrice = parcel.readInt(),
        bonusDiscount = parcel.readInt(),
        bonusDescription = parcel.readString(),
        refferalForwardMessage = parcel.readString()!!
    )

    /**
     * Write order is promocode, discount, description, minPrice, bonusDiscount, bonusDescription,
     * refferalForwardMessage. Reordering these without changing the constructor shifts every later
     * read onto the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promocode)
        parcel.writeInt(discount)
        parcel.writeString(description)
        parcel.writeInt(minPrice)
        parcel.writeInt(bonusDiscount)
        parcel.writeString(bonusDescription)
        parcel.writeString(refferalForwardMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR is what lets the Android framework locate the creator;
     * createFromParcel just delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<RefferalPromocodeParcelable> {
        override fun createFromParcel(parcel: Parcel): RefferalPromocodeParcelable {
            return RefferalPromocodeParcelable(parcel)
        }

        override fun newArray(size: Int): Array<RefferalPromocodeParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
