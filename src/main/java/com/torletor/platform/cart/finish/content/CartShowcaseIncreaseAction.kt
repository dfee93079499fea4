/*
 * Increase click handler for one showcase product that dispatches a StartCartShowcaseOperation
 * effect carrying the product's goodsId and the Increase operation.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class CartShowcaseIncreaseAction(
    private val effect: (CartFinishEffect) -> Unit,
    private val goods: VerticalProductPreviewData
) : () -> Unit {
    override fun invoke() {
        effect(CartFinishEffect.StartCartShowcaseOperation(goods.goodsId, GoodsOperationUtils.Operation.Increase))
    }
}
