/*
 * Carries a CanNotChangeArguments.Type across a Parcel by writing the enum constant's name and
 * rebuilding it with enumValueOf.
 */
package com.torletor.platform.cart.can.not.change

import android.os.Parcel
import android.os.Parcelable

data class CanNotChangeArgumentsParcelable(
    val type: CanNotChangeArguments.Type
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Only the constant's name is stored, so renaming a constant makes restoring an earlier
        // parcel fail.
        writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CanNotChangeArgumentsParcelable> = object : Parcelable.Creator<CanNotChangeArgumentsParcelable> {
            override fun createFromParcel(parcel: Parcel): CanNotChangeArgumentsParcelable = CanNotChangeArgumentsParcelable(
                type = enumValueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<CanNotChangeArgumentsParcelable?> = arrayOfNulls(size)
        }
    }
}
