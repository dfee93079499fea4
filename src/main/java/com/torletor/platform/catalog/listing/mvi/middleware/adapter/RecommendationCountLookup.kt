/*
 * Reports how many units of the clicked goods the listing state holds, looked up in localGoods by
 * the click's goods id.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

object RecommendationCountLookup : (GoodsListingEffect.RecommendationsCarousel.CustomQtyClick, GoodsListingState) -> Int {
    override fun invoke(
        click: GoodsListingEffect.RecommendationsCarousel.CustomQtyClick,
        state: GoodsListingState,
    ): Int {
        val goodsId = click.goodsId
        // Any null step yields 0. An id with no localGoods entry, or an entry without a
        // goodsCount, both give 0.
        return state.goodsItemsState.localGoods[goodsId]?.goodsCount?.count ?: 0
    }
}
