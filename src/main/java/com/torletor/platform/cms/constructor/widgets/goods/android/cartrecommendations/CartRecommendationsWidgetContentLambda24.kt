/*
 * Reports a blocked-for-sale product to the callbacks, using the category and goods ids held in
 * the captured preview data.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class CartRecommendationsWidgetContentLambda24(
    private val callbacks: GoodsProductCallbacks,
    private val data: VerticalProductPreviewData,
) : Function1<String, Unit> {
    override fun invoke(goodsId: String) {
        // Both ids are read from data, not from the goodsId argument, so they always describe the
        // product this object was built for.
        callbacks.blockedForSaleListener(data.categoryId, data.goodsId)
    }
}
