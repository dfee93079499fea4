/*
 * Matches the clicked goodsId against the selection carousel items and unwraps the first match to
 * its Goods.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.Goods

/**
 * Resolves goods for custom quantity in the selection carousel (used by CustomQuantitySelectionMiddlewareAdapter).
 */
internal class SelectionGoodsLookup :
    (GoodsSearchEffect.CustomQtySelectionClick, GoodsSearchState) -> Goods? {
    /**
     * Unlike the SeenBefore lookup, carouselSelectionState is nullable; when it is null or no item
     * matches, the result is null, and a duplicate id resolves to the earliest item.
     */
    override fun invoke(
        effect: GoodsSearchEffect.CustomQtySelectionClick,
        state: GoodsSearchState,
    ): Goods? = state.carouselSelectionState?.goods
        ?.firstOrNull { it.goods.id == effect.goodsId }
        ?.goods
}
