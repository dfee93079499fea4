/*
 * Passes its string and long arguments unchanged, and in the same order, to the only-delivery
 * listener of the shared callbacks.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

class SelectionGoodsOnlyDeliveryAction(

    private val callbacks: GoodsProductCallbacks,

) : Function2<String, Long, Unit> {

    override fun invoke(p1: String, p2: Long) {
        callbacks.onlyDeliveryListener(p1, p2)
    }
}
