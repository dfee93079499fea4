/*
 * Relays a tap on an awaiting product to the shared callbacks. It always uses the goods id of the
 * preview data captured when the action is built.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SelectionGoodsAwaitingAction(

    private val callbacks: GoodsProductCallbacks,
    private val data: VerticalProductPreviewData,

) : Function0<Unit> {

    override fun invoke() {
        callbacks.onAwaitingClick(data.goodsId)
    }
}
