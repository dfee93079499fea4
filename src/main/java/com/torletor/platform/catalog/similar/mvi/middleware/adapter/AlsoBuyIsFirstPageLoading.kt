/*
 * Reads the also-buy first-page loading flag as a nullable Boolean; the next-page adapter counts
 * null as false.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState

public class AlsoBuyIsFirstPageLoading : (GoodsSimilarState) -> Boolean? {
    override fun invoke(state: GoodsSimilarState): Boolean? = state.goodsAlsoBuyItemsState.isFirstPageLoading
}
