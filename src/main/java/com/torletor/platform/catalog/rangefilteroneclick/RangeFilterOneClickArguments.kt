/*
 * Holds the inputs for the one-click range filter screen: the filter key and label, its full and
 * selected float bounds, the screen id, the current filters, the source, and optional analytics
 * and banner id.
 */
package com.torletor.platform.catalog.rangefilteroneclick

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.filters.Filter

public data class RangeFilterOneClickArguments(
    val filterKey: String,
    val filterName: String,
    val min: Float,
    val max: Float,
    val selectedMin: Float,
    val selectedMax: Float,
    val screenUuid: String,
    val selectedFilters: List<Filter>,
    val source: AddRemoveSource,
    val categoryAnalytics: CategoryAnalytics?,
    val subcategoryAnalytics: CategoryAnalytics?,
    val listingAnalytics: CategoryAnalytics?,
    val bannerId: String?,
)
