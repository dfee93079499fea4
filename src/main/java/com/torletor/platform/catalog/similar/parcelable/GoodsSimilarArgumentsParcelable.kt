/*
 * Carries the arguments for a similar-goods screen through a Parcel: two optional category
 * analytics objects, a required mainId and an isRelated flag. The secondary constructor reads the
 * fields in exactly the order writeToParcel writes them, with an int marker before each nullable
 * object. equals and hashCode compare all four fields by value.
 */
package com.torletor.platform.catalog.similar.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable

class GoodsSimilarArgumentsParcelable(
    val categoryAnalytics: CategoryAnalyticsParcelable?,
    val subcategoryAnalytics: CategoryAnalyticsParcelable?,
    val mainId: String,
    val isRelated: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GoodsSimilarArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): GoodsSimilarArgumentsParcelable {
            return GoodsSimilarArgumentsParcelable(parcel)
        }

        override fun newArray(size: Int): Array<GoodsSimilarArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in write order. A 0 marker means the analytics object was absent, and any other int
     * means its fields follow. requireNotNull throws IllegalArgumentException if the parcel holds
     * a null string where mainId should be.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
        requireNotNull(parcel.readString()),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 for a missing object, or 1 followed by the object's own fields, so the reader
        // knows whether to call the nested creator; changing this order breaks reading.
        if (categoryAnalytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            categoryAnalytics.writeToParcel(parcel, flags)
        }

        if (subcategoryAnalytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subcategoryAnalytics.writeToParcel(parcel, flags)
        }

        parcel.writeString(mainId)
        // Stored as an int: true becomes 1 and false becomes 0, and the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (isRelated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsSimilarArgumentsParcelable) return false

        if (categoryAnalytics != other.categoryAnalytics) return false
        if (subcategoryAnalytics != other.subcategoryAnalytics) return false
        if (mainId != other.mainId) return false
        if (isRelated != other.isRelated) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 combination, where a null analytics object contributes 0,
        // so instances equal under equals get the same hash.
        var result = categoryAnalytics?.hashCode() ?: 0
        result = 31 * result + (subcategoryAnalytics?.hashCode() ?: 0)
        result = 31 * result + mainId.hashCode()
        result = 31 * result + isRelated.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoodsSimilarArgumentsParcelable(" +
            "categoryAnalytics=$categoryAnalytics, " +
            "subcategoryAnalytics=$subcategoryAnalytics, " +
            "mainId=$mainId, " +
            "isRelated=$isRelated)"
    }
}
