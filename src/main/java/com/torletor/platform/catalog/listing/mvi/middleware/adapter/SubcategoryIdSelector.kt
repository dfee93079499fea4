/*
 * Reads the subcategory id out of the listing state, depending on the listing name fixed in the
 * constructor arguments.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName

class SubcategoryIdSelector(
    private val arguments: GoodsListingArguments
) : (GoodsListingState) -> String? {

    override operator fun invoke(state: GoodsListingState): String? =
        when (arguments.listingName) {
            // Only the catalog listing has a subcategory. Other listing names return null, which
            // the custom quantity adapter turns into an empty string.
            GoodsListingName.CATALOG -> state.categoryInfoState.subcategoryId
            else -> null
        }
}
