/*
 * Finds the goods behind a custom-quantity click in the item list of the visible tab.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.entity.Goods

public class CustomQtyClickGoods :
    (GoodsSimilarEffect.Items.CustomQtyClick, GoodsSimilarState) -> Goods? {

    override fun invoke(
        customQtyClickEffect: GoodsSimilarEffect.Items.CustomQtyClick,
        state: GoodsSimilarState
    ): Goods? {
        val id = customQtyClickEffect.goodsId
        // RELATED reads related items; every other tab falls back to the also-buy items.
        val items = if (state.currentTab == CurrentTab.RELATED) {
            state.goodsRelatedItemsState.items
        } else {
            state.goodsAlsoBuyItemsState.items
        }
        // A null item list or no matching id gives null; if ids repeat, the first match wins.
        return items?.firstOrNull { it.goods.id == id }?.goods
    }
}
