/*
 * Forwards a blocked-for-sale event to the callbacks, pairing the goods id it receives with the
 * category id of the product captured at construction.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class BlockedForSaleListener(
    private val callbacks: GoodsProductCallbacks,
    private val product: VerticalProductPreviewData,
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        callbacks.blockedForSaleListener(
            product.categoryId,
            goodsId
        )
    }
}
