/*
 * Returns the totalCount of the also-buy listing state, read as is from the goods details state.
 */
package com.torletor.platform.goods.details.mvi.middleware.alsobuylisting

import com.torletor.platform.goods.details.mvi.GoodsDetailsState

class TotalCount : (GoodsDetailsState) -> Int {

    override fun invoke(state: GoodsDetailsState): Int =
        state.alsoBuyListingState.totalCount
}
