/*
 * Returns true only when both the goods item list and the chips list in the search state are
 * non-null.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal class ChipsLoadedPredicate : (GoodsSearchState) -> Boolean {
    override fun invoke(state: GoodsSearchState): Boolean =
        state.goodsItemsState.items != null && state.chipsState.chips != null
}
