/*
 * Carries the details screen's arguments through a Parcel. These arguments are the request type,
 * title, source, the promotion and its bucket. The enums travel by name. The promotion's fields
 * are written inline through its own writeToParcel, with no class header. Reading must therefore
 * call its CREATOR directly, at the same position.
 */
package com.lansatec.personalpromo.details

import android.os.Parcel
import android.os.Parcelable
import com.lansatec.personalpromo.PPDetailsSource
import com.lansatec.personalpromo.common.PersonalPromoParcelable
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.PersonalPromoRequestType

data class PersonalPromoDetailsArgumentsParcelable(
    val promoType: PersonalPromoRequestType,
    val title: String,
    val source: PPDetailsSource,
    val personalPromotion: PersonalPromoParcelable,
    val bucket: PersonalPromoBucket
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promoType.name)
        parcel.writeString(title)
        parcel.writeString(source.name)
        // The promotion's fields sit between source and bucket, so bucket can only be read after
        // all of them have been consumed.
        personalPromotion.writeToParcel(parcel, flags)
        parcel.writeString(bucket.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalPromoDetailsArgumentsParcelable> = object : Parcelable.Creator<PersonalPromoDetailsArgumentsParcelable> {
            override fun createFromParcel(parcel: Parcel): PersonalPromoDetailsArgumentsParcelable {
                // Kotlin evaluates these arguments left to right, which keeps the reads in the
                // same order as the writes.
                return PersonalPromoDetailsArgumentsParcelable(
                    PersonalPromoRequestType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    PPDetailsSource.valueOf(parcel.readString()!!),
                    PersonalPromoParcelable.CREATOR.createFromParcel(parcel),
                    PersonalPromoBucket.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<PersonalPromoDetailsArgumentsParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
