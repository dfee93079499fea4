/*
 * Increase listener for one product preview. Each call sends onEffect a
 * StartGoodsOperationWithStampsCheck for data.goodsId with Operation.Increase, so the change goes
 * through the stamps-check effect.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SearchListingListenersLambda101(
    private val onEffect: Function1<GoodsSearchEffect, Unit>,
    private val data: VerticalProductPreviewData
) : Function0<Unit> {
    override fun invoke(): Unit = onEffect(
        GoodsSearchEffect.Stamps.StartGoodsOperationWithStampsCheck(
            data.goodsId,
            GoodsOperationUtils.Operation.Increase
        )
    )
}
