/*
 * Serializes the child-profile screen mode so it can be passed through Android parcels: Edit
 * carries the existing child's fields and AddNew carries none. Each variant's CREATOR reads back
 * exactly what its writeToParcel wrote, in the same order, so the two methods must change
 * together.
 */
package com.torletor.platform.children.childprofile

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.entity.children.Gender
import java.time.LocalDate

internal sealed interface ChildProfileModeParcelable : Parcelable {

    data class Edit(
        val serverId: String,
        val gender: Gender,
        val birthdate: LocalDate?,
        val name: String
    ) : ChildProfileModeParcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edit> = object : Parcelable.Creator<Edit> {
                override fun createFromParcel(parcel: Parcel): Edit {
                    // Fields are read in the order writeToParcel writes them: serverId, gender,
                    // birthdate, name.
                    val serverId = parcel.readString()!!
                    // Gender travels as its enum constant name, and valueOf throws if no constant
                    // has that name.
                    val gender = Gender.valueOf(parcel.readString()!!)
                    // A null birthdate comes back as null, hence the nullable cast.
                    val localDate = parcel.readSerializable() as LocalDate?
                    val name = parcel.readString()!!
                    return Edit(serverId, gender, localDate, name)
                }

                override fun newArray(size: Int): Array<Edit?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(serverId)
            dest.writeString(gender.name)
            dest.writeSerializable(birthdate)
            dest.writeString(name)
        }
    }

    data object AddNew : ChildProfileModeParcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<AddNew> = object : Parcelable.Creator<AddNew> {
            override fun createFromParcel(parcel: Parcel): AddNew {
                // Marker written by writeToParcel
                parcel.readInt()
                // Returns the single object instance instead of constructing anything.
                return AddNew
            }

            override fun newArray(size: Int): Array<AddNew?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a placeholder int so the parcel holds a value for createFromParcel to
            // consume, keeping the read position in step.
            dest.writeInt(1)
        }
    }
}
