/*
 * Forwards a goods id unchanged to the custom-quantity click listener, which opens custom quantity
 * entry for that product.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

class CartRecommendationsWidgetContentLambda28(
    private val callbacks: GoodsProductCallbacks,
) : Function1<String, Unit> {
    override fun invoke(goodsId: String) {
        callbacks.customQtyClickListener(goodsId)
    }
}
