/*
 * Turns a custom quantity tap for a product id into a CustomQtyAlsoBuyClick effect sent to
 * onEffect.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class CustomQtyClickAdapter(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : Function1<String, Unit> {
    override fun invoke(goodsId: String) {
        onEffect(GoodsDetailsEffect.CustomQtyAlsoBuyClick(goodsId))
    }
}
