/*
 * Emits AlsoBuySelectQuantityDiscount for a quantity discount tap. It receives (quantity, goodsId)
 * from the card but builds the effect with goodsId first.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class QuantityDiscountAdapter(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : Function2<Int, String, Unit> {
    override fun invoke(quantity: Int, goodsId: String) {
        onEffect(GoodsDetailsEffect.QuantityDiscount.AlsoBuySelectQuantityDiscount(goodsId, quantity))
    }
}
