/*
 * Sends an increase click for the captured product's goods id to the shared callbacks. It takes no
 * arguments, so the id is fixed when the action is built.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SelectionGoodsIncreaseAction(

    private val callbacks: GoodsProductCallbacks,
    private val data: VerticalProductPreviewData,

) : Function0<Unit> {

    override fun invoke() {
        callbacks.onIncreaseClick(data.goodsId)
    }
}
