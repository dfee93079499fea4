/*
 * Reports a fake door button press for a product id as a FakeDoorPressed effect through onEffect.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class FakeDoorAdapter(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : Function1<String, Unit> {
    override fun invoke(goodsId: String) {
        onEffect(GoodsDetailsEffect.FakeDoorPressed(goodsId))
    }
}
