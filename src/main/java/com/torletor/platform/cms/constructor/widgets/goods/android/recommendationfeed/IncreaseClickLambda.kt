/*
 * Builds the plus-button callback for a product card.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Плюс
 */
fun IncreaseClickLambda(
    callbacks: GoodsProductCallbacks,
    data: VerticalProductPreviewData,
): () -> Unit =
    IncreaseClick@{
        // The id is read from the captured data at each click, not passed by the caller.
        callbacks.onIncreaseClick(data.goodsId)
    }
