/*
 * Turns a chosen sort type into the items effect that applies that sorting.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.filters.SortType

internal class ApplySortingMapper : (SortType, GoodsListingState) -> GoodsListingEffect {

    override fun invoke(type: SortType, state: GoodsListingState): GoodsListingEffect {
        // The state parameter is ignored, so the result depends only on type.
        return GoodsListingEffect.Items.ApplySorting(type)
    }
}
