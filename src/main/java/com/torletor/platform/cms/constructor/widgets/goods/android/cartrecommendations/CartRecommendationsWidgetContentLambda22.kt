/*
 * Adapts a no-argument click into an out-of-stock report for the one product whose preview data
 * was captured when this object was built.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class CartRecommendationsWidgetContentLambda22(
    private val callbacks: GoodsProductCallbacks,
    private val data: VerticalProductPreviewData,
) : Function0<Unit> {
    override fun invoke() {
        // The goods id comes from the captured data, because invoke receives no arguments.
        callbacks.onOutOfStockClick(data.goodsId)
    }
}
