package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * "нет в наличии"
 */
fun OutOfStockClickLambda(
    callbacks: GoodsProductCallbacks,
    data: VerticalProductPreviewData,
): () -> Unit =
    OutOfStockClick@{ callbacks.onOutOfStockClick(data.goodsId) }
