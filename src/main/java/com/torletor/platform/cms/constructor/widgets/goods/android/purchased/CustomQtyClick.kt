/*
 * Passes a goods id unchanged to customQtyClickListener, as an object usable wherever a (String)
 * -> Unit is expected.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

class CustomQtyClick(
    private val callbacks: GoodsProductCallbacks
) : (String) -> Unit {

    override operator fun invoke(goodsId: String) {
        callbacks
            .customQtyClickListener
            .invoke(goodsId)
    }
}
