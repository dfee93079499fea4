/*
 * Carries everything the one-click filter sheet needs: analytics context, the target property and
 * filter name, filters already chosen, search query, request type, screen id and optional category
 * choices.
 */
package com.torletor.platform.catalog.filtersoneclick

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.filters.Filter

/**
 * Only bannerId, collectionId, categories and selectedCategoryId have defaults, so every other
 * field must be passed, even the nullable ones.
 */
data class FiltersOneClickArguments(
    val source: AddRemoveSource,

    val categoryAnalytics: CategoryAnalytics?,
    val subcategoryAnalytics: CategoryAnalytics?,
    val listingAnalytics: CategoryAnalytics?,

    val bannerId: String? = null,
    val goodsPropertyId: String,
    val categoryId: Int?,
    val filterName: String,
    val selectedFilters: List<Filter>,
    val query: String?,
    val requestType: String,
    val screenUuid: String,
    val collectionId: Int? = null,
    val categories: List<CategoryShort> = listOf(),
    val selectedCategoryId: String? = null,
)
