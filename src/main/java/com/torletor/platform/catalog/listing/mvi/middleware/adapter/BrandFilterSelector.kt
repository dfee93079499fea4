/*
 * Yields the listing's "brand" filter as a one-element list when the screen was opened with a
 * brand id, otherwise null.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.filters.Filter

class BrandFilterSelector(private val arguments: GoodsListingArguments) :
    (GoodsListingState) -> List<Filter>? {

    override fun invoke(state: GoodsListingState): List<Filter>? =
        if (arguments.brandId != null) {
            (state.goodsItemsState.newFilterSettings ?: emptyList()).firstOrNull { it.key == "brand" }?.let(::listOf)
        } else {
            null
        }
}
