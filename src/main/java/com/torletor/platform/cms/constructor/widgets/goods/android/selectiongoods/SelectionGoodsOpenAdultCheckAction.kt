/*
 * Requests an adult check before the captured product is opened, sending OpenGoods with the
 * preview data's goods id through the shared callbacks.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SelectionGoodsOpenAdultCheckAction(

    private val callbacks: GoodsProductCallbacks,
    private val data: VerticalProductPreviewData,

) : Function1<String, Unit> {

    /**
     * The string argument is ignored, so every call opens the same goods id.
     */
    override fun invoke(p1: String) {
        callbacks.adultRequestListener.invoke(OperationBeforeAdultCheck.OpenGoods(data.goodsId))
    }
}
