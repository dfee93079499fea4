/*
 * Finds the clicked product by id in the recommendations list held by the search state.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

class RecommendationGoodsLookupMapper :
    Function2<GoodsSearchEffect.RecommendationsCarousel.CustomQtyClick, GoodsSearchState, Goods?> {

    /**
     * Returns null when no recommendation matches; if ids repeat, the first match wins.
     */
    override fun invoke(
        click: GoodsSearchEffect.RecommendationsCarousel.CustomQtyClick,
        state: GoodsSearchState
    ) = state.listingRecommendationsState.goods.firstOrNull { it.goods.id == click.goodsId }?.goods
}
