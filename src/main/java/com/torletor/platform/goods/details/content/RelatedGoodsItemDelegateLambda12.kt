/*
 * Forwards the goods id from a custom quantity click, unchanged, to onEvent as a
 * CustomQtyRelatedClick effect.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class RelatedGoodsItemDelegateLambda12(
    val onEvent: (Any) -> Unit
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        onEvent(GoodsDetailsEffect.CustomQtyRelatedClick(goodsId))
    }
}
