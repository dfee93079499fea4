/*
 * Wraps a sort type in the InitSortingLoaded items effect; as an object, one stateless instance
 * serves every caller.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.goods.entity.filters.SortType

internal object InitSortingLoadedMapper : (SortType) -> GoodsListingEffect {
    override fun invoke(type: SortType) = GoodsListingEffect.Items.InitSortingLoaded(type)
}
