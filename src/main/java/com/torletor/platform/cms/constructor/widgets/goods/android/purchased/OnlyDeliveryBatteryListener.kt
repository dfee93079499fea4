/*
 * Passes a category id and a Long location unchanged to onlyDeliveryListener, keeping their order.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

class OnlyDeliveryBatteryListener(
    private val callbacks: GoodsProductCallbacks
) : (String, Long) -> Unit {

    override operator fun invoke(categoryId: String, location: Long) {
        callbacks
            .onlyDeliveryListener
            .invoke(categoryId, location)
    }
}
