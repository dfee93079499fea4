/*
 * Requests an adult check before opening the product fixed at construction.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class OpenGoodsAdultCheckListener(
    private val callbacks: GoodsProductCallbacks,
    private val product: VerticalProductPreviewData,
) : (String) -> Unit {
    override fun invoke(goodsId: String) {
        // The incoming goods id is not used; OpenGoods always carries the goodsId of the product
        // given to the constructor.
        callbacks.adultRequestListener(OperationBeforeAdultCheck.OpenGoods(product.goodsId))
    }
}
