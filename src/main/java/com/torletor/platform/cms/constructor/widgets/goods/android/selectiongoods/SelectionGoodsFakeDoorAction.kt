/*
 * Reports a fake-door product to the shared callbacks with the goods id of the captured preview
 * data.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SelectionGoodsFakeDoorAction(

    private val callbacks: GoodsProductCallbacks,
    private val data: VerticalProductPreviewData,

) : Function1<String, Unit> {

    /**
     * The string argument is not used, so the id always comes from data and never from p1.
     */
    override fun invoke(p1: String) {
        callbacks.fakeDoorListener(data.goodsId)
    }
}
