/*
 * Reads the also-buy section's total item count from state for the next-page decision adapter.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState

public class AlsoBuyTotalItemsCount : (GoodsSimilarState) -> Int {
    override fun invoke(state: GoodsSimilarState): Int = state.goodsAlsoBuyItemsState.totalItemsCount
}
