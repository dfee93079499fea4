/*
 * Wraps one product's decrease action as a no-argument function: each call passes that product's
 * goodsId to the callbacks' onDecreaseClick handler.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

private class DecreaseClickLambda(
    private val callbacks: GoodsProductCallbacks,
    private val data: VerticalProductPreviewData
) : Function0<Unit> {
    override fun invoke() {
        callbacks.onDecreaseClick.invoke(data.goodsId)
    }
}
