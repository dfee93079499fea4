/*
 * Reports a blocked-for-sale product to the shared callbacks with the category and goods ids of
 * the captured preview data.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SelectionGoodsBlockedForSaleAction(

    private val callbacks: GoodsProductCallbacks,
    private val data: VerticalProductPreviewData,

) : Function1<String, Unit> {

    /**
     * The string argument is ignored, and both ids come from data.
     */
    override fun invoke(p1: String) {
        callbacks.blockedForSaleListener(data.categoryId, data.goodsId)
    }
}
