/*
 * Passes a goods id unchanged to fakeDoorListener, as an object usable wherever a (String) -> Unit
 * is expected.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

class FakeDoorBatteryListener(
    private val callbacks: GoodsProductCallbacks
) : (String) -> Unit {

    override operator fun invoke(goodsId: String) {
        callbacks
            .fakeDoorListener
            .invoke(goodsId)
    }
}
