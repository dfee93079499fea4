/*
 * Flattens a personal promotion's display data into an Android Parcel and rebuilds it on the other
 * side, so it can pass through intents or bundles. The write order in writeToParcel is the format,
 * and createFromParcel in CREATOR must read the fields back in exactly that order. Booleans travel
 * as ints, the offer type travels as its enum name, and both images are nested parcelables. On
 * read, only subtitle, image, backgroundImage and restriction may come back null; every other
 * string is asserted non-null.
 */
package com.lansatec.personalpromo.common

import android.os.Parcel
import android.os.Parcelable
import com.lansatec.database.entity.promo.Image
import com.torletor.platform.entity.promo.PersonalPromotion

data class PersonalPromoParcelable(
    val id: String,
    val contentGuid: String,
    val title: String,
    val subtitle: String?,
    val description: String,
    val discount: String,
    val image: Image?,
    val backgroundImage: Image?,
    val validityStartDate: String,
    val validityEndDate: String,
    val barcodeType: String,
    val barcode: String,
    val enabled: Boolean,
    val offerType: PersonalPromotion.OfferType,
    val isSkusAvailable: Boolean,
    val rulesFull: String,
    val restriction: String?
) : Parcelable {
    /**
     * Returns 0 to report that the flattened form holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding, removing or reordering a write here needs the same change in createFromParcel, or
     * every later read lands on the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(contentGuid)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        parcel.writeString(discount)
        // writeParcelable records a null marker when an image is null, so a missing image
        // round-trips as null.
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(backgroundImage, flags)
        parcel.writeString(validityStartDate)
        parcel.writeString(validityEndDate)
        parcel.writeString(barcodeType)
        parcel.writeString(barcode)
        // Stored as 1 for true and 0 for false; the reader treats any nonzero value as true.
        parcel.writeInt(if (enabled) 1 else 0)
        // Stored by name, so renaming an OfferType constant makes valueOf fail for parcels written
        // before the rename.
        parcel.writeString(offerType.name)
        parcel.writeInt(if (isSkusAvailable) 1 else 0)
        parcel.writeString(rulesFull)
        parcel.writeString(restriction)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalPromoParcelable> = object : Parcelable.Creator<PersonalPromoParcelable> {
            override fun createFromParcel(parcel: Parcel): PersonalPromoParcelable {
                // The !! throws a NullPointerException if a required field comes back null, for
                // example when the write and read orders drift apart.
                val id = parcel.readString()!!
                val contentGuid = parcel.readString()!!
                val title = parcel.readString()!!
                val subtitle = parcel.readString()
                val description = parcel.readString()!!
                val discount = parcel.readString()!!
                // This class's class loader is passed so that the parcel can locate Image's
                // creator while unflattening.
                val image: Image? = parcel.readParcelable(PersonalPromoParcelable::class.java.classLoader)
                val backgroundImage: Image? = parcel.readParcelable(PersonalPromoParcelable::class.java.classLoader)
                val validityStartDate = parcel.readString()!!
                val validityEndDate = parcel.readString()!!
                val barcodeType = parcel.readString()!!
                val barcode = parcel.readString()!!
                val enabled = parcel.readInt()
                // valueOf throws an IllegalArgumentException if the stored name matches no
                // OfferType constant.
                val offerType = PersonalPromotion.OfferType.valueOf(parcel.readString()!!)
                val isSkusAvailable = parcel.readInt()
                val rulesFull = parcel.readString()!!
                val restriction = parcel.readString()
                return PersonalPromoParcelable(
                    id,
                    contentGuid,
                    title,
                    subtitle,
                    description,
                    discount,
                    image,
                    backgroundImage,
                    validityStartDate,
                    validityEndDate,
                    barcodeType,
                    barcode,
                    enabled != 0,
                    offerType,
                    isSkusAvailable != 0,
                    rulesFull,
                    restriction
                )
            }

            override fun newArray(size: Int): Array<PersonalPromoParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
