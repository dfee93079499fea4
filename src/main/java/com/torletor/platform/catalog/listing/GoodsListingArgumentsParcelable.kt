/*
 * Moves the arguments of a goods listing screen through an Android Parcel. writeToParcel writes
 * the fields in a fixed order, and the CREATOR's createFromParcel reads them back in that same
 * order, so the two must change together. Nullable numbers, enums and nested analytics objects are
 * preceded by an int flag: 0 means absent and 1 means present. Enums are stored by constant name,
 * and booleans as the ints 1 or 0.
 */
package com.torletor.platform.catalog.listing

import android.os.Parcel
import android.os.Parcelable

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.GoodsListingName

/**
 * appBarText, mode and source must be non-null, and the reader asserts them with !!.
 */
data class GoodsListingArgumentsParcelable(
    val appBarText: String,
    val parentId: String?,
    val pageId: String?,
    val goodsIds: List<String>?,
    val goodsIdForRelated: String?,
    val goalId: Long?,
    val goalScheduleId: Long?,
    val mode: GoodsListingModeParcelable,
    val categoryAnalytics: CategoryAnalyticsParcelable?,
    val subcategoryAnalytics: CategoryAnalyticsParcelable?,
    val listingName: GoodsListingName?,
    val needShowIconsInAppBar: Boolean,
    val recommendationListId: String?,
    val source: SearchSource,
    val isDiscountFilterShown: Boolean,
    val bigSkusAvailable: Boolean,
    val pageVisitSource: PageVisitSource?,
    val carouselName: String?,
    val carouselId: Int?,
    val brandId: Int?,
    val marketingInstrumentPlace: MarketingInstrumentPlace?,
    val recommendationId: String?,
    val widgetId: String?,
    val widgetName: String?
) : Parcelable {

    companion object {

        /**
         * JvmField exposes CREATOR as the static field that Parcelable unpacking looks up by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsListingArgumentsParcelable> {
            override fun createFromParcel(parcel: Parcel): GoodsListingArgumentsParcelable {
                // Each argument reads the next value in writeToParcel's order, so one read out of
                // place shifts every later one. For goalId, a stored 0 gives null and nothing more
                // is read, while 1 followed by 42L gives 42.
                return GoodsListingArgumentsParcelable(
                    appBarText = parcel.readString()!!,
                    parentId = parcel.readString(),
                    pageId = parcel.readString(),
                    goodsIds = parcel.createStringArrayList(),
                    goodsIdForRelated = parcel.readString(),
                    goalId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    goalScheduleId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    mode = parcel.readParcelable(GoodsListingArgumentsParcelable::class.java.classLoader)!!,
                    categoryAnalytics = if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
                    subcategoryAnalytics = if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
                    listingName = if (parcel.readInt() == 0) null else GoodsListingName.valueOf(parcel.readString()!!),
                    needShowIconsInAppBar = parcel.readInt() != 0,
                    recommendationListId = parcel.readString(),
                    source = SearchSource.valueOf(parcel.readString()!!),
                    isDiscountFilterShown = parcel.readInt() != 0,
                    bigSkusAvailable = parcel.readInt() != 0,
                    pageVisitSource = if (parcel.readInt() == 0) null else PageVisitSource.valueOf(parcel.readString()!!),
                    carouselName = parcel.readString(),
                    carouselId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    brandId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    marketingInstrumentPlace = if (parcel.readInt() == 0) null else MarketingInstrumentPlace.valueOf(parcel.readString()!!),
                    recommendationId = parcel.readString(),
                    widgetId = parcel.readString(),
                    widgetName = parcel.readString()
                )
            }

            // Returns an empty array that the framework fills when unparcelling arrays of this
            // type.
            override fun newArray(size: Int): Array<GoodsListingArgumentsParcelable?> {
                return arrayOfNulls(size)

            }
        }
    }

    /**
     * Returns 0 because no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents() = 0

    /**
     * The field order here is the wire format, so add any new field at the same position in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.appBarText)
        // Nullable strings need no flag, because writeString and readString carry null themselves.
        parcel.writeString(this.parentId)
        parcel.writeString(this.pageId)
        // A null list is also kept, and createStringArrayList returns it as null.
        parcel.writeStringList(this.goodsIds)
        parcel.writeString(this.goodsIdForRelated)
        // A present value is written as the flag 1 plus a long, for example 1 and then 42L. An
        // absent one is only the flag 0.
        if (this.goalId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.goalId)
        }
        if (this.goalScheduleId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.goalScheduleId)
        }
        // writeParcelable stores the class name with the object, so the reader needs a class
        // loader.
        parcel.writeParcelable(this.mode, flags)
        if (this.categoryAnalytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes only its own fields, with no class name, so the reader
            // calls CategoryAnalyticsParcelable.CREATOR directly.
            this.categoryAnalytics.writeToParcel(parcel, flags)
        }
        if (this.subcategoryAnalytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.subcategoryAnalytics.writeToParcel(parcel, flags)
        }
        if (this.listingName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // If a constant is renamed, valueOf throws when it reads a parcel written with the old
            // name.
            parcel.writeString(this.listingName.name)
        }
        // The reader treats any nonzero int as true.
        parcel.writeInt(if (this.needShowIconsInAppBar) 1 else 0)
        parcel.writeString(this.recommendationListId)
        parcel.writeString(this.source.name)
        parcel.writeInt(if (this.isDiscountFilterShown) 1 else 0)
        parcel.writeInt(if (this.bigSkusAvailable) 1 else 0)
        if (this.pageVisitSource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(this.pageVisitSource.name)
        }
        parcel.writeString(this.carouselName)
        // An Int has no spare value to mean null, so a flag int comes before it.
        if (this.carouselId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.carouselId)
        }
        if (this.brandId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.brandId)
        }
        if (this.marketingInstrumentPlace == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(this.marketingInstrumentPlace.name)
        }
        parcel.writeString(this.recommendationId)
        parcel.writeString(this.widgetId)
        parcel.writeString(this.widgetName)
    }
}
