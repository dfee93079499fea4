/*
 * Turns a product id into a StartAlsoBuyOperation effect with an AddToCart operation built on each
 * call, so onEffect can serve as a (String) -> Unit add-to-cart listener.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class AddToCartOperationAdapter(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : Function1<String, Unit> {
    override fun invoke(sku: String) {
        onEffect(
            GoodsDetailsEffect.StartAlsoBuyOperation(
                goodsId = sku,
                operation = GoodsOperationUtils.Operation.AddToCart()
            )
        )
    }
}
