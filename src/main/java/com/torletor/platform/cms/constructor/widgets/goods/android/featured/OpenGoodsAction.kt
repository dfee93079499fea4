/*
 * Asks the callbacks for an adult check whose follow-up operation is opening a product. It always
 * names the goods id of the product captured at construction, so every instance opens one fixed
 * product.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class OpenGoodsAction(
    private val callbacks: GoodsProductCallbacks,
    private val product: VerticalProductPreviewData
) : (String) -> Unit {

    // The passed id is not used; the captured product's id is opened instead.
    override fun invoke(productId: String) {
        callbacks.adultRequestListener(
            OperationBeforeAdultCheck.OpenGoods(
                goodsId = product.goodsId
            )
        )
    }
}
