/*
 * Sends an out-of-stock tap as a ToOutOfStock effect. The source string is fixed at construction
 * and reported as fromScreen for every product id.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class OutOfStockAdapter(
    private val source: String,
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : Function1<String, Unit> {
    override fun invoke(sku: String) {
        onEffect(
            GoodsDetailsEffect.ToOutOfStock(
                goodsId = sku,
                fromScreen = source
            )
        )
    }
}
