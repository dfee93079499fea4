/*
 * Forwards an add-to-cart request for a recommendation card: each call emits one effect carrying
 * the card's goods id and an AddToCart operation.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class AddToCartRecommendationListener(
    private val onEffect: (GoodsSearchEffect) -> Unit,
    private val data: VerticalProductPreviewData
) : (() -> Unit) {

    /**
     * Repeated calls each emit their own effect, and nothing here debounces them.
     */
    override fun invoke() {
        onEffect(
            GoodsSearchEffect.StartRecommendationsGoodsOperation(
                data.goodsId,
                GoodsOperationUtils.Operation.AddToCart()
            )
        )
    }
}
