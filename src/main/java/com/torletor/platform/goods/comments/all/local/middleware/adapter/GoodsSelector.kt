/*
 * Returns the screen's own goods from state for every click and ignores the click's goodsId, while
 * CountSelector looks the count up by that goodsId.
 */
package com.torletor.platform.goods.comments.all.local.middleware.adapter

import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.goods.entity.Goods

class GoodsSelector : (CommentsAllLocalEffect.CustomQtyClick, CommentsAllLocalState) -> Goods {

    override fun invoke(
        effect: CommentsAllLocalEffect.CustomQtyClick,
        state: CommentsAllLocalState
    ): Goods = state.goods
}
