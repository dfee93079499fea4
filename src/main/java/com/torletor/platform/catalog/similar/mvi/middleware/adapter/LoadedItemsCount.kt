/*
 * Gives the paging middleware the number of related goods already loaded, read straight from
 * state.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState

internal class LoadedItemsCount : (GoodsSimilarState) -> Int {

    override fun invoke(state: GoodsSimilarState): Int {
        return state.goodsRelatedItemsState.loadedItemsCount
    }

}
