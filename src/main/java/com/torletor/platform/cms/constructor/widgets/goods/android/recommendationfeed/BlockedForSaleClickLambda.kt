/*
 * Adapts the blocked-for-sale listener to a callback with one String argument.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * The String argument is ignored; both ids come from the data captured at creation.
 */
fun BlockedForSaleClickLambda(
    callbacks: GoodsProductCallbacks,
    data: VerticalProductPreviewData,
): (String) -> Unit =
    { _: String -> callbacks.blockedForSaleListener(data.categoryId, data.goodsId) }
