/*
 * Maps a GoodsSimilarState to goodsAlsoBuyItemsState.loadedItemsCount, ignoring all its other
 * fields.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState

private class PlacementOrSimilarCountLambda : (GoodsSimilarState) -> Int {
    override fun invoke(state: GoodsSimilarState): Int = state.goodsAlsoBuyItemsState.loadedItemsCount
}
