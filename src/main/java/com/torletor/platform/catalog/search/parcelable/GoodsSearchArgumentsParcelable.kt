/*
 * Carries goods search arguments across a Parcel with hand-written code. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order. Enums travel by name. Each
 * nullable object is preceded by a 0/1 presence flag. Strings are written as they are, and the
 * boolean is written as an int. A new field must be added at the same position on both sides, or
 * every later read goes out of step.
 */
package com.torletor.platform.catalog.search.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable

public data class GoodsSearchArgumentsParcelable(
    val source: SearchSource,
    val catalogLevel: CatalogLevel?,
    val categoryAnalytics: CategoryAnalyticsParcelable?,
    val subcategoryAnalytics: CategoryAnalyticsParcelable?,
    val listingAnalytics: CategoryAnalyticsParcelable?,
    val searchString: String?,
    val recommendationListId: String?,
    val isAiSearch: Boolean
) : Parcelable {
    @Suppress("ReturnCount")
    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        // source is non-null. It is read back with valueOf, which throws if the name is no longer
        // a constant.
        parcel.writeString(source.name)
        // Flag 0 means null and nothing follows; flag 1 means the enum name comes next.
        if (catalogLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(catalogLevel.name)
        }
        if (categoryAnalytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested parcelable writes its fields inline, and its CREATOR reads them back at
            // this point.
            categoryAnalytics.writeToParcel(parcel, flags)
        }
        if (subcategoryAnalytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subcategoryAnalytics.writeToParcel(parcel, flags)
        }
        if (listingAnalytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            listingAnalytics.writeToParcel(parcel, flags)
        }
        // writeString accepts null, and readString returns null for it, so the two strings need no
        // flag.
        parcel.writeString(searchString)
        parcel.writeString(recommendationListId)
        // The reader treats any nonzero value as true.
        parcel.writeInt(if (isAiSearch) 1 else 0)
    }

    /**
     * 0 declares that no file descriptors are written.
     */
    public override fun describeContents(): Int = 0

    public class Creator : Parcelable.Creator<GoodsSearchArgumentsParcelable> {
        /**
         * The constructor arguments are evaluated left to right. Each readInt therefore consumes a
         * presence flag just before its optional value, in the same order as writeToParcel.
         */
        @Suppress("ReturnCount")
        public override fun createFromParcel(parcel: Parcel): GoodsSearchArgumentsParcelable = GoodsSearchArgumentsParcelable(
            SearchSource.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else CatalogLevel.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        /**
         * Slots start as null, which is why the element type is nullable.
         */
        override fun newArray(i: Int): Array<GoodsSearchArgumentsParcelable?> {
            return arrayOfNulls(i)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<GoodsSearchArgumentsParcelable> = Creator()
    }
}
