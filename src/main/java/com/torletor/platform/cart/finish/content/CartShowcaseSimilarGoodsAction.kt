/*
 * Out-of-stock click handler for one showcase product that builds a similar-goods navigation
 * effect from the product's goodsId.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class CartShowcaseSimilarGoodsAction(
    private val goods: VerticalProductPreviewData
) : () -> Unit {
    override fun invoke() {
        // The navigation effect is built but not dispatched
        CartFinishEffect.Navigation.SimilarGoodsAll(goods.goodsId, "NONONO")
    }
}
