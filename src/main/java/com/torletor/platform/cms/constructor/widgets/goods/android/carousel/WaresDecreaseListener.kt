/*
 * Reports a decrease click to the callbacks for the product fixed at construction; it takes no
 * arguments, so the goods id always comes from that product.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class WaresDecreaseListener(
    private val callbacks: GoodsProductCallbacks,
    private val product: VerticalProductPreviewData,
) : () -> Unit {
    override fun invoke() {
        callbacks.onDecreaseClick(product.goodsId)
    }
}
