/*
 * Carries one combo preview through a Parcel so it can travel in a fragment argument bundle.
 * Equality and hashing cover all five fields. writeToParcel and the nested Creator must agree on
 * field order: id, title, description and image URL, then the goods id count and each id. A field
 * added to one side must be added to the other in the same position.
 */
package com.torletor.platform.combo.combolisting.android

import android.os.Parcel
import android.os.Parcelable

class ComboListingPreviewParcelable(
    val comboId: Long,
    val title: String,
    val goodsIds: List<Long>,
    val description: String,
    val imageUrl: String,
) : Parcelable {

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComboListingPreviewParcelable) return false
        if (comboId != other.comboId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        if (goodsIds != other.goodsIds) return false
        return true
    }

    /**
     * Fields are folded in a fixed order with multiplier 31, so objects that equals treats as
     * equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = comboId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return 31 * result + goodsIds.hashCode()
    }

    override fun toString(): String =
        "ComboListingPreviewParcelable(comboId=$comboId, title=$title, description=$description, " +
            "imageUrl=$imageUrl, goodsIds=$goodsIds)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(comboId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        // The count prefix tells the reader how many longs follow; for goodsIds [5, 9] the parcel
        // gets 2, 5, 9.
        parcel.writeInt(goodsIds.size)
        for (goodsId in goodsIds) {
            parcel.writeLong(goodsId)
        }
    }

    class Creator : Parcelable.Creator<ComboListingPreviewParcelable> {
        override fun createFromParcel(parcel: Parcel): ComboListingPreviewParcelable {
            val comboId = parcel.readLong()
            // writeToParcel always writes non-null strings, so these assertions hold for parcels
            // that it produced.
            val title = parcel.readString()!!
            val description = parcel.readString()!!
            val imageUrl = parcel.readString()!!
            val size = parcel.readInt()
            val goodsIds = ArrayList<Long>(size)
            var index = 0
            // Reads exactly size longs in written order; a count of 0 yields an empty list.
            while (index != size) {
                goodsIds.add(parcel.readLong())
                index++
            }
            return ComboListingPreviewParcelable(comboId, title, goodsIds, description, imageUrl)
        }

        override fun newArray(size: Int): Array<ComboListingPreviewParcelable?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComboListingPreviewParcelable> = Creator()
    }
}
