/*
 * Looks the clicked goodsId up in goodsItemsState.localGoods, not in the SeenBefore carousel
 * state, and turns the nested count into an Int.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

/**
 * Resolves the cart count of the clicked goods (used by CustomQuantitySeenBeforeMiddlewareAdapter).
 */
internal class SeenBeforeCountLookup :
    (GoodsSearchEffect.SeenBefore.SeenBeforeCustomQtyClick, GoodsSearchState) -> Int {
    /**
     * Falls back to 0 when there is no entry or its goodsCount is null; e.g. an id missing from
     * localGoods yields 0.
     */
    override fun invoke(
        effect: GoodsSearchEffect.SeenBefore.SeenBeforeCustomQtyClick,
        state: GoodsSearchState,
    ): Int = state.goodsItemsState.localGoods[effect.goodsId]?.goodsCount?.count ?: 0
}
