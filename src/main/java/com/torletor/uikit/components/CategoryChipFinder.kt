/*
 * Returns the first chip in the listing state whose id equals the selected chip id, or null when
 * the chip list is null or no chip matches.
 */
package com.torletor.uikit.components

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.Category

class CategoryChipFinder : (GoodsListingState, GoodsListingEffect.Chips.Select) -> Category? {
    override fun invoke(state: GoodsListingState, selectEffect: GoodsListingEffect.Chips.Select): Category? {
        return state.chipsState.chips?.find { it.id == selectEffect.chipsId }
    }
}
