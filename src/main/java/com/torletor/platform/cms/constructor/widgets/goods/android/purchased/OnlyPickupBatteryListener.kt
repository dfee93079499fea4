/*
 * Passes a category id and a Long location unchanged to onlyPickupListener, keeping their order.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

class OnlyPickupBatteryListener(
    private val callbacks: GoodsProductCallbacks
) : (String, Long) -> Unit {

    override operator fun invoke(categoryId: String, location: Long) {
        callbacks
            .onlyPickupListener
            .invoke(categoryId, location)
    }
}
