/*
 * Turns a category and goods id into a PickupOnly effect and sends it to the supplied effect
 * handler.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class PickupOnlyLambda(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : (String, Long) -> Unit {
    override fun invoke(category: String, goodsId: Long) {
        onEffect.invoke(GoodsDetailsEffect.PickupOnly(category, goodsId))
    }
}
