/*
 * Holds a user's profile data (names, contact details with confirmation flags, birth date, buyer
 * id, client number and paper receipt and coupon opt-outs) in a form that can cross Parcel
 * boundaries. writeToParcel emits twelve values and the Parcel constructor consumes them by
 * position in the same sequence, so the two must always change together.
 */
package com.torletor.platform.profile.parcelable

import android.os.Parcel
import android.os.Parcelable

data class UserApiGatewayParcelable(
    val lastName: String,
    val firstName: String,
    val email: String,
    val emailConfirmed: Boolean,
    val sex: String,
    val cellularPhone: String,
    val cellularPhoneConfirmed: Boolean,
    val birthDate: String,
    val buyerId: Int,
    val crmClientNumber: String,
    val suppressPaperReceipt: Boolean,
    val suppressPaperCoupon: Boolean
) : Parcelable {
    /**
     * Arguments are positional and evaluated left to right, so each read matches one write. Every
     * String is forced non-null with !!, so a null String at any of those positions throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lastName)
        parcel.writeString(firstName)
        parcel.writeString(email)
        // Booleans travel as ints: true writes 1 and false writes 0. On read, any nonzero int
        // becomes true.
        parcel.writeInt(if (emailConfirmed) 1 else 0)
        parcel.writeString(sex)
        parcel.writeString(cellularPhone)
        parcel.writeInt(if (cellularPhoneConfirmed) 1 else 0)
        parcel.writeString(birthDate)
        parcel.writeInt(buyerId)
        parcel.writeString(crmClientNumber)
        parcel.writeInt(if (suppressPaperReceipt) 1 else 0)
        parcel.writeInt(if (suppressPaperCoupon) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserApiGatewayParcelable> {
        override fun createFromParcel(parcel: Parcel): UserApiGatewayParcelable {
            return UserApiGatewayParcelable(parcel)
        }

        override fun newArray(size: Int): Array<UserApiGatewayParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
