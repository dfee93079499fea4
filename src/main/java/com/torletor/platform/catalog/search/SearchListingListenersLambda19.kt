/*
 * Seen-before add-to-cart listener for one preview. Each call sends StartSeenBeforeGoodsOperation
 * with data.goodsId and a new Operation.AddToCart instance per invocation.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SearchListingListenersLambda19(
    private val onEffect: Function1<GoodsSearchEffect, Unit>,
    private val data: VerticalProductPreviewData
) : Function0<Unit> {
    override fun invoke(): Unit = onEffect(
        GoodsSearchEffect.SeenBefore.StartSeenBeforeGoodsOperation(
            data.goodsId,
            GoodsOperationUtils.Operation.AddToCart()
        )
    )
}
