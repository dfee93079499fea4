/*
 * Finds the goods a recommendation click refers to by matching its goods id against the
 * recommendations list in the listing state.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.Goods

object RecommendationGoodsLookup : (GoodsListingEffect.RecommendationsCarousel.CustomQtyClick, GoodsListingState) -> Goods? {
    override fun invoke(
        click: GoodsListingEffect.RecommendationsCarousel.CustomQtyClick,
        state: GoodsListingState,
    ): Goods? {
        val goodsId = click.goodsId
        // find stops at the first match, so a duplicate id resolves to its earliest entry. No
        // match gives null.
        return state.listingRecommendationsState.goods.find { it.goods.id == goodsId }?.goods
    }
}
