/*
 * Forwards a blocked-for-sale event to the callbacks, pairing the incoming goods id with the
 * category id of the product fixed at construction.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class BlockedForSaleListener(
    private val callbacks: GoodsProductCallbacks,
    private val product: VerticalProductPreviewData,
) : (String) -> Unit {
    override fun invoke(goodsId: String) {
        callbacks.blockedForSaleListener(product.categoryId, goodsId)
    }
}
