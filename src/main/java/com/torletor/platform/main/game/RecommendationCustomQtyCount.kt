/*
 * Looks up the clicked goodsId in localGoods and returns that item's goodsCount count. It returns
 * 0 when the item, its goodsCount or its count is null, for example for goods not yet in local
 * state.
 */
package com.torletor.platform.main.game

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal class RecommendationCustomQtyCount :
    Function2<GoodsSearchEffect.RecommendationsCarousel.CustomQtyClick, GoodsSearchState, Int> {
    override fun invoke(
        effect: GoodsSearchEffect.RecommendationsCarousel.CustomQtyClick,
        state: GoodsSearchState,
    ): Int =
        state.goodsItemsState.localGoods[effect.goodsId]?.goodsCount?.count ?: 0
}
