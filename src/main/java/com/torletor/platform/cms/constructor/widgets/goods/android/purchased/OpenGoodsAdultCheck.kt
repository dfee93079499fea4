/*
 * Asks for an adult check before opening one product, through the adultRequestListener of
 * GoodsProductCallbacks.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class OpenGoodsAdultCheck(
    private val callbacks: GoodsProductCallbacks,
    private val product: VerticalProductPreviewData
) : (String) -> Unit {

    /**
     * The OpenGoods operation is built from the goodsId of the product held since construction,
     * not from the invoke argument.
     */
    override operator fun invoke(goodsId: String) {
        callbacks
            .adultRequestListener
            .invoke(
                OperationBeforeAdultCheck.OpenGoods(
                    goodsId = product.goodsId
                )
            )
    }
}
