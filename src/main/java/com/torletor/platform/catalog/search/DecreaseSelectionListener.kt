/*
 * Forwards a quantity decrease for a selection card through the quantity-checked operation effect,
 * using the card's goods id.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class DecreaseSelectionListener(
    private val onEffect: (GoodsSearchEffect) -> Unit,
    private val data: VerticalProductPreviewData
) : () -> Unit {

    /**
     * Repeated calls each emit a separate effect, and nothing here merges them.
     */
    override fun invoke() {
        onEffect(
            GoodsSearchEffect.StartSelectionOperationWithQuantityCheck(
                data.goodsId,
                GoodsOperationUtils.Operation.Decrease
            )
        )
    }
}
