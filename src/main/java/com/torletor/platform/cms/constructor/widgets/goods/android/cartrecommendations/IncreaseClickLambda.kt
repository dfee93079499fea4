/*
 * Click handler object that, on invocation, forwards the goods id of its captured preview data to
 * the callbacks' increase handler and returns its result.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class IncreaseClickLambda(
    private val callbacks: GoodsProductCallbacks,
    private val data: VerticalProductPreviewData,
) : () -> Unit {
    override fun invoke() = callbacks.onIncreaseClick(data.goodsId)
}
