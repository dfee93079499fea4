/*
 * Bundles arguments for opening the one-click range filter so they can cross Android component
 * boundaries, with @Parcelize generating the Parcelable code.
 */
package com.torletor.platform.catalog.rangefilteroneclick.parcelable

import android.os.Parcelable
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable
import kotlinx.parcelize.Parcelize

/**
 * The min and max fields give the full range, while the selected fields give the chosen bounds;
 * the analytics fields and bannerId may be null.
 */
@Parcelize
data class RangeFilterOneClickArgumentsParcelable(
    val filterKey: String,
    val filterName: String,
    val min: Float,
    val max: Float,
    val selectedMin: Float,
    val selectedMax: Float,
    val screenUuid: String,
    val selectedFilters: ArrayList<Parcelable>,
    val source: AddRemoveSource,
    val categoryAnalytics: CategoryAnalyticsParcelable?,
    val subcategoryAnalytics: CategoryAnalyticsParcelable?,
    val listingAnalytics: CategoryAnalyticsParcelable?,
    val bannerId: String?,
) : Parcelable
