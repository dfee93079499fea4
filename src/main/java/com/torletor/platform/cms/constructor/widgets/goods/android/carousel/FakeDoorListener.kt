/*
 * Passes a fake door event for a goods id straight to the callbacks, with the id unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

class FakeDoorListener(
    private val callbacks: GoodsProductCallbacks,
) : (String) -> Unit {
    override fun invoke(goodsId: String) {
        callbacks.fakeDoorListener(goodsId)
    }
}
