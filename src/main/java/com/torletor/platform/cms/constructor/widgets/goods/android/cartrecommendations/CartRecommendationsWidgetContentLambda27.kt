/*
 * Reports a fake-door action for the captured product. The caller supplies a door guid when it
 * invokes this function.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class CartRecommendationsWidgetContentLambda27(
    private val callbacks: GoodsProductCallbacks,
    private val data: VerticalProductPreviewData,
) : Function1<String, Unit> {
    override fun invoke(onlineDoorGuid: String) {
        // Only data.goodsId reaches the listener. The onlineDoorGuid argument is not read here.
        callbacks.fakeDoorListener(data.goodsId)
    }
}
