/*
 * Forwards an only-pickup event with its goods id and latency value directly to the callbacks,
 * unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

class OnlyPickupListener(
    private val callbacks: GoodsProductCallbacks,
) : (String, Long) -> Unit {
    override fun invoke(goodsId: String, latency: Long) {
        callbacks.onlyPickupListener(goodsId, latency)
    }
}
