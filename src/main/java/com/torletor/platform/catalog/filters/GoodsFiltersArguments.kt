/*
 * Carries everything the filters screen is opened with: the target screen, the category or
 * collection, the current filters, the search query and analytics context.
 */
package com.torletor.platform.catalog.filters

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.filters.Filter

/**
 * bannerId and excludeBrand have defaults, so callers may omit them.
 */
data class GoodsFiltersArguments(
    val targetScreenUuid: String,
    val categoryId: Int?,
    val newFiltersList: List<Filter>,
    val source: AddRemoveSource,
    val categoryAnalytics: CategoryAnalytics?,
    val subcategoryAnalytics: CategoryAnalytics?,
    val listingAnalytics: CategoryAnalytics?,
    val bannerId: String? = null,
    val query: String?,
    val excludeBrand: Boolean = false,
    val requestType: String,
    val collectionId: Int?,
)
