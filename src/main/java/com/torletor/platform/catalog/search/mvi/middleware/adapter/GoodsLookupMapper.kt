/*
 * Finds the clicked product among the loaded search result items by id.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

class GoodsLookupMapper : Function2<GoodsSearchEffect.Items.CustomQtyClick, GoodsSearchState, Goods?> {
    /**
     * Returns null when the items list is null or no item matches; if ids repeat, the first match
     * wins.
     */
    override fun invoke(click: GoodsSearchEffect.Items.CustomQtyClick, state: GoodsSearchState) =
        state.goodsItemsState.items?.firstOrNull { it.goods.id == click.goodsId }?.goods
}
