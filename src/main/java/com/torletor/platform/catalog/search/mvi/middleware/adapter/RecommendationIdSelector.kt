/*
 * Reads the recommendation id from the goods items state; orEmpty turns a null id into an empty
 * string.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

class RecommendationIdSelector : (GoodsSearchState) -> String {

    override fun invoke(state: GoodsSearchState): String {
        return state.goodsItemsState.recommendationId.orEmpty()
    }
}
