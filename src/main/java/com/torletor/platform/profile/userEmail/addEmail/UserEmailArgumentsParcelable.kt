/*
 * Lets the email screen arguments pass through Android parcels: writeToParcel flattens each field
 * in a fixed order, and the nested Creator, exposed as CREATOR, reads them back in that same
 * order. Booleans are sent as ints and enums by name.
 */
package com.torletor.platform.profile.userEmail.addEmail

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.profile.analytics.ProfileSource
import com.torletor.platform.profile.userEmail.BackNavigation

data class UserEmailArgumentsParcelable(
    val email: String,
    val nextTryAllowedAt: Long,
    val goToConfirmIfEmailPresent: Boolean,
    val backCommand: BackNavigation,
    val source: ProfileSource,
    val isFromProfileReceiptBanner: Boolean,
    val openConfirmEmailAfterSave: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order must match createFromParcel exactly, because reordering either side shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeLong(nextTryAllowedAt)
        parcel.writeInt(if (goToConfirmIfEmailPresent) 1 else 0)
        // Enums are stored by name, so renaming a constant makes valueOf throw when the value is
        // read back.
        parcel.writeString(backCommand.name)
        parcel.writeString(source.name)
        parcel.writeInt(if (isFromProfileReceiptBanner) 1 else 0)
        parcel.writeInt(if (openConfirmEmailAfterSave) 1 else 0)
    }

    class Creator : Parcelable.Creator<UserEmailArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): UserEmailArgumentsParcelable {
            // Any nonzero int reads as true, and a null string read fails at the !! assertion.
            return UserEmailArgumentsParcelable(
                email = parcel.readString()!!,
                nextTryAllowedAt = parcel.readLong(),
                goToConfirmIfEmailPresent = parcel.readInt() != 0,
                backCommand = BackNavigation.valueOf(parcel.readString()!!),
                source = ProfileSource.valueOf(parcel.readString()!!),
                isFromProfileReceiptBanner = parcel.readInt() != 0,
                openConfirmEmailAfterSave = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<UserEmailArgumentsParcelable?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserEmailArgumentsParcelable> = Creator()
    }
}
