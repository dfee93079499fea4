/*
 * Reports a blocked-for-sale message for one product through blockedForSaleListener.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class BlockedForSaleBatteryListener(
    private val callbacks: GoodsProductCallbacks,
    private val product: VerticalProductPreviewData
) : (String) -> Unit {

    /**
     * The message from the caller is paired with the categoryId of the product given at
     * construction. No id is taken from the caller.
     */
    override operator fun invoke(message: String) {
        callbacks
            .blockedForSaleListener
            .invoke(
                product.categoryId,
                message
            )
    }
}
