/*
 * Supplies the next-page adapter's loadedItemsCount by reading it straight from the search goods
 * items state.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

class LoadedItemsCountGetter : Function1<GoodsSearchState, Int> {
    override operator fun invoke(
        state: GoodsSearchState
    ): Int = state.goodsItemsState.loadedItemsCount
}
