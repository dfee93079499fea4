package com.torletor.platform.catalog.search.content.unified

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.LentaGoods

/**
 * Same shape as the visible-goods callback, but wraps the on-screen list in GoodsSelectionVisible
 * instead.
 */
internal class NotEmptySearchQueryGoodsSelectionVisibleLambda(
    private val function: (GoodsSearchEffect) -> Unit,
) : (List<LentaGoods>) -> Unit {
    override fun invoke(goodsOnScreen: List<LentaGoods>) {
        function(GoodsSearchEffect.Items.GoodsSelectionVisible(goodsOnScreen))
    }
}
