/*
 * Builds a callback that asks for an adult check before opening a product card's goods.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * The String argument is ignored; OpenGoods is always sent with the captured goods id, never
 * Nothing.
 */
fun OpenGoodsAdultCheckLambda(
    callbacks: GoodsProductCallbacks,
    data: VerticalProductPreviewData,
): (String) -> Unit =
    OpenGoodsAdultCheck@{ _: String ->
        callbacks.adultRequestListener(OperationBeforeAdultCheck.OpenGoods(data.goodsId))
    }
