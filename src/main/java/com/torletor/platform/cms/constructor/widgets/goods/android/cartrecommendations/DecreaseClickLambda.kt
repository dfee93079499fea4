/*
 * Click handler object that, on invocation, forwards the goods id of its captured preview data to
 * the callbacks' decrease handler and returns its result.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class DecreaseClickLambda(
    private val callbacks: GoodsProductCallbacks,
    private val data: VerticalProductPreviewData,
) : () -> Unit {
    override fun invoke() = callbacks.onDecreaseClick(data.goodsId)
}
