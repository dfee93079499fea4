/*
 * Forwards a fake door event for the given goods id to the product callbacks without changing it.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

class FakeDoorListener(
    private val callbacks: GoodsProductCallbacks
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        callbacks.fakeDoorListener(goodsId)
    }
}
