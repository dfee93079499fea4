/*
 * Passes a goods id and a zone id straight to the only-delivery listener. Neither value is changed
 * or checked on the way.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

class CartRecommendationsWidgetContentLambda26(
    private val callbacks: GoodsProductCallbacks,
) : Function2<String, Long, Unit> {
    override fun invoke(
        goodsId: String,
        zoneId: Long,
    ) {
        callbacks.onlyDeliveryListener(goodsId, zoneId)
    }
}
