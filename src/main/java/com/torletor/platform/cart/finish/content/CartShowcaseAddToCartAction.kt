/*
 * Add-to-cart click handler for one showcase product that dispatches a StartCartShowcaseOperation
 * effect with the product's goodsId and an AddToCart operation.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class CartShowcaseAddToCartAction(
    private val effect: (CartFinishEffect) -> Unit,
    private val goods: VerticalProductPreviewData
) : () -> Unit {
    override fun invoke() {
        // A new AddToCart instance is created on every invocation.
        effect(CartFinishEffect.StartCartShowcaseOperation(goods.goodsId, GoodsOperationUtils.Operation.AddToCart()))
    }
}
