/*
 * Reports how many units of the clicked goods the listing state holds, read from localGoods by the
 * click's goods id.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

object SelectionCountLookup : (GoodsListingEffect.CustomQtySelectionClick, GoodsListingState) -> Int {
    override fun invoke(
        click: GoodsListingEffect.CustomQtySelectionClick,
        state: GoodsListingState,
    ): Int {
        val goodsId = click.goodsId
        // A missing localGoods entry or a missing goodsCount falls through to 0.
        return state.goodsItemsState.localGoods[goodsId]?.goodsCount?.count ?: 0
    }
}
