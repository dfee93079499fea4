/*
 * Carries the listing mode across a Bundle. Each subclass writes its fields into a Parcel by hand,
 * and its Creator reads them back in the same order with no field tags, so the writer and the
 * reader must change together. Nullable enum fields are written as a 0/1 presence int followed by
 * the constant's name, and the reader rebuilds the constant with valueOf. Android locates each
 * subclass's Creator through its static CREATOR field.
 */
package com.torletor.platform.catalog.listing

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.FromCarouselType

sealed class GoodsListingModeParcelable : Parcelable {

    data object Listing : GoodsListingModeParcelable() {

        override fun toString(): String = "Listing"

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The object has no state; this int is a placeholder that the Creator reads and
            // discards, so both sides stay at exactly one int.
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<Listing> {
            override fun createFromParcel(parcel: Parcel): Listing {
                parcel.readInt()
                return Listing
            }

            override fun newArray(size: Int): Array<Listing?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Listing> = Creator()
    }

    data class Goals(
        val goalId: Long,
        val goalScheduleId: Long
    ) : GoodsListingModeParcelable() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(goalId)
            parcel.writeLong(goalScheduleId)
        }

        class Creator : Parcelable.Creator<Goals> {
            override fun createFromParcel(parcel: Parcel): Goals {
                // Kotlin evaluates arguments left to right, so the first long goes to goalId and
                // the second to goalScheduleId, matching the write order.
                return Goals(parcel.readLong(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<Goals?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Goals> = Creator()
        }
    }

    data class Related(
        val goodsIdForRelated: String?,
        val fromCarouselType: FromCarouselType?,
        val fromCarouselGoodsId: String?
    ) : GoodsListingModeParcelable() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(goodsIdForRelated)
            // Example: Related("a", null, "b") writes "a", 0, "b"; with a carousel type set, it
            // writes "a", 1, the type's name, "b".
            if (fromCarouselType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(fromCarouselType.name)
            }
            parcel.writeString(fromCarouselGoodsId)
        }

        class Creator : Parcelable.Creator<Related> {
            override fun createFromParcel(parcel: Parcel): Related {
                // A 0 flag skips the name read; any other flag reads a name, and valueOf throws if
                // that name is not a constant of FromCarouselType.
                return Related(
                    goodsIdForRelated = parcel.readString(),
                    fromCarouselType = if (parcel.readInt() == 0) null else FromCarouselType.valueOf(parcel.readString()!!),
                    fromCarouselGoodsId = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Related?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Related> = Creator()
        }
    }

    data class SelectionCarousel(
        val selectionId: Int,
        val listingNameForSelection: GoodsListingName?
    ) : GoodsListingModeParcelable() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Example: SelectionCarousel(7, null) writes 7 then 0, with no name string after it.
            parcel.writeInt(selectionId)
            if (listingNameForSelection == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(listingNameForSelection.name)
            }
        }

        class Creator : Parcelable.Creator<SelectionCarousel> {
            override fun createFromParcel(parcel: Parcel): SelectionCarousel {
                // This uses the same presence flag as Related; valueOf throws on a name that
                // GoodsListingName does not define.
                return SelectionCarousel(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else GoodsListingName.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<SelectionCarousel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SelectionCarousel> = Creator()
        }
    }
}
