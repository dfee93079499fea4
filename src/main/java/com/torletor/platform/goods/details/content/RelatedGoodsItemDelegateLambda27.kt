/*
 * Forwards a goods id and a Long quantity, both unchanged, to onEvent as a PickupOnly effect.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class RelatedGoodsItemDelegateLambda27(
    val onEvent: (Any) -> Unit
) : (String, Long) -> Unit {

    override fun invoke(goodsId: String, quantity: Long) {
        onEvent(GoodsDetailsEffect.PickupOnly(goodsId, quantity))
    }
}
