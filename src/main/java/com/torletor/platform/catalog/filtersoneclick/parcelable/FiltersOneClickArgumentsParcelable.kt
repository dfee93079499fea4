/*
 * Holds the one-click filter screen's input arguments and packs them into a Parcel by hand.
 * writeToParcel writes the fields in one fixed order, and Creator.createFromParcel reads them back
 * in exactly that order. A nullable value that is not a string is preceded by a 0/1 presence flag,
 * and each list is preceded by its size. Any change to one side must be mirrored on the other, or
 * every later field is read from the wrong position.
 */
package com.torletor.platform.catalog.filtersoneclick.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.filters.parcelable.CategoryShortParcelable
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable

/**
 * Входные параметры для OneClick фильтров
 * **/
internal data class FiltersOneClickArgumentsParcelable(
    val goodsPropertyId: String,
    val categoryId: Int?,
    val filterName: String,
    val selectedFilters: ArrayList<Parcelable>,
    val query: String?,
    val requestType: String,
    val source: AddRemoveSource,
    val categoryAnalytics: CategoryAnalyticsParcelable?,
    val subcategoryAnalytics: CategoryAnalyticsParcelable?,
    val listingAnalytics: CategoryAnalyticsParcelable?,
    val bannerId: String?,
    val screenUuid: String,
    val collectionId: Int?,
    val categories: ArrayList<CategoryShortParcelable>,
    val selectedCategoryId: String?,
) : Parcelable {
    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here must stay in step with the read order in createFromParcel.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(goodsPropertyId)
        // A nullable Int is written as a flag and then the value. For example, categoryId 42
        // writes 1 and then 42, while null writes only 0.
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
        parcel.writeString(filterName)
        // The count comes first so the reader knows how many items to read. writeParcelable also
        // stores each item's class name, so items of mixed Parcelable types can be rebuilt.
        parcel.writeInt(selectedFilters.size)
        selectedFilters.forEach { filter ->
            parcel.writeParcelable(filter, flags)
        }
        parcel.writeString(query)
        parcel.writeString(requestType)
        // The enum is stored by name. On reading, valueOf throws if the name no longer matches a
        // constant.
        parcel.writeString(source.name)
        // The analytics object is written inline with no class name, so the reader can rebuild it
        // only through CategoryAnalyticsParcelable.CREATOR.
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
        if (listingAnalytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            listingAnalytics.writeToParcel(parcel, flags)
        }
        parcel.writeString(bannerId)
        parcel.writeString(screenUuid)
        // The reader checks this flag with != 0 rather than == 0, but both forms decode the same
        // way.
        if (collectionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(collectionId)
        }
        // Categories are written inline with no class name, and each one is read back with
        // CategoryShortParcelable.CREATOR.
        parcel.writeInt(categories.size)
        categories.forEach { category ->
            category.writeToParcel(parcel, flags)
        }
        parcel.writeString(selectedCategoryId)
    }

    class Creator : Parcelable.Creator<FiltersOneClickArgumentsParcelable> {
        /**
         * The list is built as ArrayList<Parcelable?> because readParcelable can return null. The
         * cast to a non-null element type is not checked at runtime, so a null entry would stay in
         * the list.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FiltersOneClickArgumentsParcelable =
            FiltersOneClickArgumentsParcelable(
                goodsPropertyId = parcel.readString()!!,
                categoryId = if (parcel.readInt() == 0) null else parcel.readInt(),
                filterName = parcel.readString()!!,
                selectedFilters = parcel.readInt().let { size ->
                    ArrayList<Parcelable?>(size).apply {
                        repeat(size) {
                            // Class names stored in the parcel are resolved through this class's
                            // class loader.
                            val filter = parcel.readParcelable<Parcelable>(
                                FiltersOneClickArgumentsParcelable::class.java.classLoader
                            )
                            add(filter)
                        }
                    }
                } as ArrayList<Parcelable>,
                query = parcel.readString(),
                requestType = parcel.readString()!!,
                source = AddRemoveSource.valueOf(parcel.readString()!!),
                categoryAnalytics = if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
                subcategoryAnalytics = if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
                listingAnalytics = if (parcel.readInt() == 0) null else CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel),
                bannerId = parcel.readString(),
                screenUuid = parcel.readString()!!,
                collectionId = if (parcel.readInt() != 0) parcel.readInt() else null,
                categories = parcel.readInt().let { size ->
                    ArrayList<CategoryShortParcelable>(size).apply {
                        repeat(size) {
                            add(CategoryShortParcelable.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                selectedCategoryId = parcel.readString(),
            )

        override fun newArray(size: Int): Array<FiltersOneClickArgumentsParcelable?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltersOneClickArgumentsParcelable> = Creator()
    }
}
