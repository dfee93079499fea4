/*
 * Finds the clicked goods among the SeenBefore carousel items in GoodsSearchState by goods id and
 * unwraps the item to its Goods.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.Goods

/**
 * Resolves goods for custom quantity in the SeenBefore carousel (used by CustomQuantitySeenBeforeMiddlewareAdapter).
 */
internal class SeenBeforeGoodsLookup :
    (GoodsSearchEffect.SeenBefore.SeenBeforeCustomQtyClick, GoodsSearchState) -> Goods? {
    /**
     * Takes the first match in carousel order, so a duplicate id resolves to the earlier item;
     * null means the id is not in the carousel, and the adapter receives it as is.
     */
    override fun invoke(
        effect: GoodsSearchEffect.SeenBefore.SeenBeforeCustomQtyClick,
        state: GoodsSearchState,
    ): Goods? = state.seenBeforeState.goods
        .firstOrNull { it.goods.id == effect.goodsId }
        ?.goods
}
