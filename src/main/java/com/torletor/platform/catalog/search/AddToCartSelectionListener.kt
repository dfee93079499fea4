/*
 * Forwards an add-to-cart request for a selection card: each call emits one effect with the card's
 * goods id, routed through the quantity-checked operation effect.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class AddToCartSelectionListener(
    private val onEffect: (GoodsSearchEffect) -> Unit,
    private val data: VerticalProductPreviewData
) : (() -> Unit) {

    /**
     * Every call emits a new effect, and repeated calls are not merged here.
     */
    override fun invoke() {
        onEffect(
            GoodsSearchEffect.StartSelectionOperationWithQuantityCheck(
                data.goodsId,
                GoodsOperationUtils.Operation.AddToCart()
            )
        )
    }
}
