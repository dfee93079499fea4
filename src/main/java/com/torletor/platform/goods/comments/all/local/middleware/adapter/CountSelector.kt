/*
 * Reads the clicked goods' current count from the state's local goods map by the click's goodsId,
 * yielding 0 when there is no entry or any link in the chain is null.
 */
package com.torletor.platform.goods.comments.all.local.middleware.adapter

import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState

class CountSelector : (CommentsAllLocalEffect.CustomQtyClick, CommentsAllLocalState) -> Int {
    override fun invoke(
        effect: CommentsAllLocalEffect.CustomQtyClick,
        state: CommentsAllLocalState
    ): Int = state.localGoods[effect.goodsId]?.goodsCount?.count ?: 0
}
