/*
 * Holds the inputs a goods search screen opens with: the search source, the catalog level,
 * optional category, subcategory and listing analytics, and an optional starting query.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.goods.entity.CategoryAnalytics

data class GoodsSearchArguments(
    val categoryAnalytics: CategoryAnalytics?,
    val subcategoryAnalytics: CategoryAnalytics?,
    val listingAnalytics: CategoryAnalytics?,
    val source: SearchSource,
    val catalogLevel: CatalogLevel?,
    val searchString: String?,
    val recommendationListId: String?,
    val isAiSearch: Boolean
)
