/*
 * Forwards a pickup-only tap as a PickupOnly effect, carrying the product id and its Long receive
 * count unchanged.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class PickupOnlyAdapter(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : Function2<String, Long, Unit> {
    override fun invoke(sku: String, receiveCount: Long) {
        onEffect(GoodsDetailsEffect.PickupOnly(sku, receiveCount))
    }
}
