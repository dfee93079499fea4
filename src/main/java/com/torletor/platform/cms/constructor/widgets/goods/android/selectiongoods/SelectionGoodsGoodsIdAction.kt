/*
 * Passes the goods id of the captured preview data to onGoodsId on each call, and takes no
 * arguments.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SelectionGoodsGoodsIdAction(

    private val onGoodsId: (String) -> Unit,
    private val data: VerticalProductPreviewData,

) : Function0<Unit> {

    override fun invoke() {
        onGoodsId(data.goodsId)
    }
}
