/*
 * Turns a goods id and an add flag into one adult-check request on the shared callbacks. The flag
 * decides which operation is queued.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

/**
 * Forwards the adult check request with the operation to run afterwards.
 */
class CartRecommendationsWidgetContentLambda23(
    private val callbacks: GoodsProductCallbacks,
) : Function2<String, Boolean, Unit> {
    override fun invoke(
        goodsId: String,
        addGoods: Boolean,
    ) {
        // With addGoods true the id travels inside AddGoods. With false, Nothing is sent and
        // goodsId is not passed on.
        callbacks.adultRequestListener(if (addGoods) OperationBeforeAdultCheck.AddGoods(goodsId) else OperationBeforeAdultCheck.Nothing)
    }
}
