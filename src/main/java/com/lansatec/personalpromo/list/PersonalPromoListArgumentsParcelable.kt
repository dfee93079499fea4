/*
 * Carries the list screen's arguments across a Parcel, writing each of the three enums by its name
 * and rebuilding it with valueOf. The reads in CREATOR must follow the same order as the writes in
 * writeToParcel. equals and hashCode compare all four fields by value, so two instances that hold
 * the same arguments are equal.
 */
package com.lansatec.personalpromo.list

import android.os.Parcel
import android.os.Parcelable
import com.lansatec.personalpromo.PPListSource
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.PersonalPromoRequestType

class PersonalPromoListArgumentsParcelable(
    val promoType: PersonalPromoRequestType,
    val title: String,
    val source: PPListSource,
    val bucket: PersonalPromoBucket
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Written in the order promoType, title, source, bucket. A new field must be added at
            // the same position here and in createFromParcel, or every later read picks up the
            // wrong string.
            writeString(promoType.name)
            writeString(title)
            writeString(source.name)
            writeString(bucket.name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalPromoListArgumentsParcelable) return false

        if (promoType != other.promoType) return false
        if (title != other.title) return false
        if (source != other.source) return false
        if (bucket != other.bucket) return false

        return true
    }

    override fun hashCode(): Int {
        var result = promoType.hashCode()
        // Combines the same four fields that equals checks, so equal instances always get equal
        // hashes.
        result = 31 * result + title.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + bucket.hashCode()
        return result
    }

    override fun toString(): String {
        return "PersonalPromoListArgumentsParcelable(" +
                "promoType=$promoType, " +
                "title=$title, " +
                "source=$source, " +
                "bucket=$bucket)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalPromoListArgumentsParcelable> =
            object : Parcelable.Creator<PersonalPromoListArgumentsParcelable> {

                override fun createFromParcel(
                    parcel: Parcel
                ): PersonalPromoListArgumentsParcelable {
                    // Throws a NullPointerException if a string read back is null. valueOf throws
                    // an IllegalArgumentException if a stored name no longer matches any enum
                    // constant.
                    return PersonalPromoListArgumentsParcelable(
                        PersonalPromoRequestType.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        PPListSource.valueOf(parcel.readString()!!),
                        PersonalPromoBucket.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<PersonalPromoListArgumentsParcelable?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
