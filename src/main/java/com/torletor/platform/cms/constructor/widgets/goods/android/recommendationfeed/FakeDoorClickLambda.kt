/*
 * Adapts the fake-door listener to a callback taking one String.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Ignores its String argument and reports the goods id of the captured data.
 */
fun FakeDoorClickLambda(
    callbacks: GoodsProductCallbacks,
    data: VerticalProductPreviewData,
): (String) -> Unit =
    { _: String -> callbacks.fakeDoorListener(data.goodsId) }
