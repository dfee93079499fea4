package com.torletor.platform.catalog.sort

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.filters.SortType

data class GoodsSortArguments(
    val sortSource: SortSource,
    val source: AddRemoveSource,
    val currentSelectedSortType: SortType,
    val categoryAnalytics: CategoryAnalytics?,
    val subcategoryAnalytics: CategoryAnalytics?,
    val listingAnalytics: CategoryAnalytics?,
    val bannerId: String?,
    val isFromPurchases: Boolean = false,
) {
    enum class SortSource { CATALOG, SEARCH, MY_CHOICE, MAIN, SEEN_BEFORE }
}
