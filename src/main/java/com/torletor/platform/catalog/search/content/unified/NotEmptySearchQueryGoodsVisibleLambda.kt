package com.torletor.platform.catalog.search.content.unified

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.LentaGoods

/**
 * Forwards the list of goods currently on screen to the effect sink as a GoodsVisible effect.
 */
internal class NotEmptySearchQueryGoodsVisibleLambda(
    private val function: (GoodsSearchEffect) -> Unit,
) : (List<LentaGoods>) -> Unit {
    override fun invoke(goodsOnScreen: List<LentaGoods>) {
        function(GoodsSearchEffect.Items.GoodsVisible(goodsOnScreen))
    }
}
