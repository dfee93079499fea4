/*
 * Supplies the next-page adapter's totalItemsCount by reading it directly from the search goods
 * items state.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

class TotalItemsCountGetter : Function1<GoodsSearchState, Int> {
    override operator fun invoke(
        state: GoodsSearchState
    ): Int = state.goodsItemsState.totalItemsCount
}
