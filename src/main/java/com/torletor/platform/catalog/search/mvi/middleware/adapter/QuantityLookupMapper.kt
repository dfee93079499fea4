/*
 * Reads how many units of the clicked product the local goods state holds, keyed by product id.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

class QuantityLookupMapper : Function2<GoodsSearchEffect.Items.CustomQtyClick, GoodsSearchState, Int> {
    /**
     * A missing entry or a missing count yields 0.
     */
    override fun invoke(click: GoodsSearchEffect.Items.CustomQtyClick, state: GoodsSearchState) =
        state.goodsItemsState.localGoods[click.goodsId]?.goodsCount?.count ?: 0
}
