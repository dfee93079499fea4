/*
 * Binds one product's preview data to the product callbacks, so a no-argument click forwards that
 * product's goods id, read at call time, to the decrease handler.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class DecreaseClickAction(
    private val callbacks: GoodsProductCallbacks,
    private val data: VerticalProductPreviewData,
) : () -> Unit {
    override fun invoke() {
        callbacks.onDecreaseClick(data.goodsId)
    }
}
