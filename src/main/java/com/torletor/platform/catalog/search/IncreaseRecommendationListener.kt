/*
 * Forwards a quantity increase for a recommendation card: each call emits one effect carrying the
 * card's goods id and the Increase operation.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class IncreaseRecommendationListener(
    private val onEffect: (GoodsSearchEffect) -> Unit,
    private val data: VerticalProductPreviewData
) : () -> Unit {

    /**
     * No limit is applied here, and each call emits its own effect.
     */
    override fun invoke() {
        onEffect(
            GoodsSearchEffect.StartRecommendationsGoodsOperation(
                data.goodsId,
                GoodsOperationUtils.Operation.Increase
            )
        )
    }
}
