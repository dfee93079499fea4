/*
 * Carries the arguments for a filters view (category, collection, analytics, search query and a
 * list of filter objects) across an Android Parcel and rebuilds them from it. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together. Each nullable Int or nested analytics object is preceded by an int flag, 1 when a
 * value follows and 0 when it is null. The filter list is written as a count followed by one
 * self-describing parcelable per entry.
 */
package com.torletor.platform.catalog.filters.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable

data class FiltersArgumentsParcelable(
    val uuid: String,
    val categoryId: Int?,
    val newFiltersList: ArrayList<Parcelable?>,
    val source: AddRemoveSource,
    val categoryAnalytics: CategoryAnalyticsParcelable?,
    val subcategoryAnalytics: CategoryAnalyticsParcelable?,
    val listingAnalytics: CategoryAnalyticsParcelable?,
    val bannerId: String?,
    val query: String?,
    val excludeBrand: Boolean,
    val requestType: String,
    val collectionId: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().let { count ->
            ArrayList<Parcelable?>(count).apply {
                repeat(count) {
                    // readParcelable resolves each entry's class through this class's loader, so
                    // every element type must be visible to it; a null entry written by
                    // writeParcelable comes back as null.
                    add(parcel.readParcelable<Parcelable>(FiltersArgumentsParcelable::class.java.classLoader))
                }
            }
        },
        AddRemoveSource.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    )

    /**
     * The write order here is the wire format that the parcel constructor above depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        if (categoryId != null) {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        } else {
            parcel.writeInt(0)
        }
        // The size goes first so the reader knows how many entries to read.
        parcel.writeInt(newFiltersList.size)
        newFiltersList.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(source.name)
        if (categoryAnalytics != null) {
            parcel.writeInt(1)
            // Writing through the object's own writeToParcel, rather than writeParcelable, omits
            // the class name, matching the direct CREATOR call on read.
            categoryAnalytics.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (subcategoryAnalytics != null) {
            parcel.writeInt(1)
            subcategoryAnalytics.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (listingAnalytics != null) {
            parcel.writeInt(1)
            listingAnalytics.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(bannerId)
        parcel.writeString(query)
        // Stored as 1 or 0, and read back as true for any non-zero int.
        parcel.writeInt(if (excludeBrand) 1 else 0)
        parcel.writeString(requestType)
        if (collectionId != null) {
            parcel.writeInt(1)
            parcel.writeInt(collectionId)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field through which the Android
     * framework recreates instances.
     */
    companion object CREATOR : Parcelable.Creator<FiltersArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): FiltersArgumentsParcelable {
            return FiltersArgumentsParcelable(parcel)
        }

        override fun newArray(size: Int): Array<FiltersArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
