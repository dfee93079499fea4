/*
 * Reads the category id out of the listing state, depending on the listing name fixed in the
 * constructor arguments.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName

class CategoryIdSelector(
    private val arguments: GoodsListingArguments
) : (GoodsListingState) -> String? {

    override fun invoke(state: GoodsListingState): String? =
        when (arguments.listingName) {
            // Only the catalog listing reports a category, and any other listing name gives null.
            GoodsListingName.CATALOG -> state.categoryInfoState.categoryId
            else -> null
        }
}
