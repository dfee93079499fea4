/*
 * Handler that passes a quantity and a url, unchanged, to the callbacks' quantity discount
 * handler.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

class QuantityDiscountClickLambda(
    private val callbacks: GoodsProductCallbacks,
) : (Int, String) -> Unit {
    override fun invoke(quantity: Int, url: String) {
        callbacks.onQuantityDiscountClick(quantity, url)
    }
}
