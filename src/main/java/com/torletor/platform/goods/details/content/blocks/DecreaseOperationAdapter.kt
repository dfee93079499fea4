/*
 * Maps a product id to a StartAlsoBuyOperation effect with the Decrease operation, matching the
 * (String) -> Unit shape the card's decrease button is cast to.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class DecreaseOperationAdapter(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : Function1<String, Unit> {
    override fun invoke(sku: String) {
        onEffect(
            GoodsDetailsEffect.StartAlsoBuyOperation(
                goodsId = sku,
                operation = GoodsOperationUtils.Operation.Decrease
            )
        )
    }
}
