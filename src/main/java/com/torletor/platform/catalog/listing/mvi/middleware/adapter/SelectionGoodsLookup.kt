/*
 * Finds the goods a selection click refers to by matching its goods id inside the nullable
 * carousel selection state.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.Goods

object SelectionGoodsLookup : (GoodsListingEffect.CustomQtySelectionClick, GoodsListingState) -> Goods? {
    override fun invoke(
        click: GoodsListingEffect.CustomQtySelectionClick,
        state: GoodsListingState,
    ): Goods? {
        val goodsId = click.goodsId
        // The result is null when carouselSelectionState is null, when it has no goods, or when no
        // id matches. Otherwise it is the first match.
        return state.carouselSelectionState?.goods?.find { it.goods.id == goodsId }?.goods
    }
}
