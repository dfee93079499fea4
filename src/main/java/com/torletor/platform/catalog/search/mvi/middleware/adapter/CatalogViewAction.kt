/*
 * Sends a catalog view analytics event when a filter chip is seen in search. It combines the
 * chip's group and title with the category and subcategory from the search arguments, and tags the
 * source as search.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.search.GoodsSearchArguments

/**
 * Обработка просмотра фильтра в поиске
 */
class CatalogViewAction(
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsSearchArguments,
) : (String, String) -> Unit {

    override fun invoke(group: String, chipTitle: String) {
        val analyticsCategory = arguments.categoryAnalytics
        // A missing category or subcategory, or a missing name or id, becomes an empty string, so
        // the event is still sent without that context.
        val categoryName = analyticsCategory?.name.orEmpty()
        val categoryId = analyticsCategory?.id.orEmpty()
        val analyticsSubcategory = arguments.subcategoryAnalytics
        val subcategoryName = analyticsSubcategory?.name.orEmpty()
        val subcategoryId = analyticsSubcategory?.id.orEmpty()
        analytics.viewCatalog(
            categoryName,
            categoryId,
            subcategoryName,
            subcategoryId,
            group,
            chipTitle,
            CatalogSource.SEARCH
        )
    }
}
