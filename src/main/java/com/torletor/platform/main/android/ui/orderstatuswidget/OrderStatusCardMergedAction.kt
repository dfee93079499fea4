/*
 * Runs one of two click actions through a single (Any) -> Unit function: it either passes a card's
 * order id or emits a request to increase a product's quantity with a stamps check.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Shared by two call sites; classId selects which one runs.
private class OrderStatusCardMergedAction(
    private val  classId: Int,
    private val  `value`: Any,
    private val  function: (Any) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // value must match classId: 0 expects an OrderStatusCardViewState and any other id expects
        // a VerticalProductPreviewData. A mismatch makes the cast throw ClassCastException.
        when(classId) {
            0 -> {
                function((value as OrderStatusCardViewState).orderId)
            }
            else -> {
                val goodsId = (value as VerticalProductPreviewData).goodsId
                function(GoodsSearchEffect.SuggestionsStamps.StartGoodsOperationWithStampsCheck(
                goodsId,
                GoodsOperationUtils.Operation.Increase
                ))
            }
        }
    }

}
