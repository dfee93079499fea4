/*
 * Wraps a listing product as a no-argument callback; each call emits an effect that starts an
 * add-to-cart operation for its goods id with a quantity check.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class AddToCartQuantityCheckAction(
    private val onEffect: (GoodsListingEffect) -> Unit,
    private val product: VerticalProductPreviewData
) : () -> Unit {

    override fun invoke() {
        // A fresh AddToCart operation object is built on every call.
        onEffect(
            GoodsListingEffect.StartSelectionOperationWithQuantityCheck(
                goodsId = product.goodsId,
                operation = GoodsOperationUtils.Operation.AddToCart()
            )
        )
    }
}
