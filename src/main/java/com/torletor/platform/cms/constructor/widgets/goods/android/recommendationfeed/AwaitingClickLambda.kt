package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Статус "ожидается"
 */
fun AwaitingClickLambda(
    callbacks: GoodsProductCallbacks,
    data: VerticalProductPreviewData,
): () -> Unit =
    AwaitingClick@{ callbacks.onAwaitingClick(data.goodsId) }
