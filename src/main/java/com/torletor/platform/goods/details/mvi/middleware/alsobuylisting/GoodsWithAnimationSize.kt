/*
 * Reads how many goods the also-buy listing state holds in its goodsWithAnimation collection.
 */
package com.torletor.platform.goods.details.mvi.middleware.alsobuylisting

import com.torletor.platform.goods.details.mvi.GoodsDetailsState

class GoodsWithAnimationSize : (GoodsDetailsState) -> Int {

    override fun invoke(state: GoodsDetailsState): Int =
        state.alsoBuyListingState.goodsWithAnimation.size
}
