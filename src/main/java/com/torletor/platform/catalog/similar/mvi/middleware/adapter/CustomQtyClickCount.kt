/*
 * Returns the current count of the clicked goods from the visible tab's local goods map, for the
 * custom-quantity adapter.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState

public class CustomQtyClickCount :
        (GoodsSimilarEffect.Items.CustomQtyClick, GoodsSimilarState) -> Int {
    override fun invoke(
        customQtyClickEffect: GoodsSimilarEffect.Items.CustomQtyClick,
        state: GoodsSimilarState
    ): Int {
        val id = customQtyClickEffect.goodsId
        // Only RELATED reads related goods; any other tab reads also-buy goods.
        val localGoods = if (state.currentTab == CurrentTab.RELATED) {
            state.goodsRelatedItemsState.localGoods
        } else {
            state.goodsAlsoBuyItemsState.localGoods
        }
        // A missing id or null count gives 0.
        return localGoods[id]?.goodsCount?.count ?: 0
    }
}
