/*
 * Sends a view-catalog analytics event when a chip is selected. The category and subcategory come
 * from the listing arguments, and the two strings passed to invoke fill the third-level fields.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.listing.GoodsListingArguments

class ChipsSelectedViewCatalogAction(
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsListingArguments
) : (String, String) -> Unit {

    override fun invoke(searchId: String, sortId: String) {
        with(arguments) {
            // Missing category or subcategory analytics become empty strings. searchId and sortId
            // fill the third-level name and id, in that order.
            analytics.viewCatalog(
                category = categoryAnalytics?.name.orEmpty(),
                categoryId = categoryAnalytics?.id.orEmpty(),
                subcategory = subcategoryAnalytics?.name.orEmpty(),
                subcategoryId = subcategoryAnalytics?.id.orEmpty(),
                categoryThirdLevel = searchId,
                categoryThirdLevelId = sortId,
                source = CatalogSource.CATALOG
            )
        }
    }
}
