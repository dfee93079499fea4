/*
 * Maps a product id to a StartAlsoBuyOperation effect with the Increase operation, referencing
 * Increase directly rather than constructing an operation as the add-to-cart adapter does.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class IncreaseOperationAdapter(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : Function1<String, Unit> {
    override fun invoke(sku: String) {
        onEffect(
            GoodsDetailsEffect.StartAlsoBuyOperation(
                goodsId = sku,
                operation = GoodsOperationUtils.Operation.Increase
            )
        )
    }
}
