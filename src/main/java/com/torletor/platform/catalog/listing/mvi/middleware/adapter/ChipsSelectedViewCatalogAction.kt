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
            // Missing category or subcategory analytics are sent as empty strings, so the event
            // always goes out. Source is always CATALOG, whatever the searchId or sortId.
            analytics.viewCatalog(
                category1Name = categoryAnalytics?.name.orEmpty(),
                category1Id = categoryAnalytics?.id.orEmpty(),
                category2Name = subcategoryAnalytics?.name.orEmpty(),
                category2Id = subcategoryAnalytics?.id.orEmpty(),
                searchId = searchId,
                sortId = sortId,
                source = CatalogSource.CATALOG
            )
        }
    }
}
