/*
 * Holds a profile user's display and contact fields, all nullable, for passing through a Parcel.
 * writeToParcel and the Parcel constructor share one field order. Nullable Ints carry a presence
 * flag before the value, Strings rely on Parcel's own null handling, and the Date is sent as a
 * Serializable.
 */
package com.torletor.platform.profile.parcelable

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class UserParcelable(
    val avatar: String?,
    val cardNumber: String?,
    val login: String?,
    val name: String?,
    val surname: String?,
    val sexId: Int?,
    val birthDate: Date?,
    val birthday: String?,
    val email: String?,
    val emailConfirmed: Int?,
    val phone: String?,
    val phoneConfirmed: Int?
) : Parcelable {

    /**
     * Arguments evaluate left to right, so each nullable Int reads its flag first and reads a
     * value only when the flag is nonzero. For example, flag 1 followed by 3 gives sexId 3, while
     * flag 0 gives null and consumes just one int.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readSerializable() as Date?, parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(cardNumber)
        parcel.writeString(login)
        parcel.writeString(name)
        parcel.writeString(surname)

        // A null value writes just 0; a present value writes 1 and then the value, so sexId 2
        // becomes the ints 1, 2.
        if (sexId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sexId)
        }

        parcel.writeSerializable(birthDate)
        parcel.writeString(birthday)
        parcel.writeString(email)

        if (emailConfirmed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(emailConfirmed)
        }

        parcel.writeString(phone)

        if (phoneConfirmed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(phoneConfirmed)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserParcelable> {
        override fun createFromParcel(parcel: Parcel): UserParcelable {
            return UserParcelable(parcel)
        }

        override fun newArray(size: Int): Array<UserParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
