/*
 * Passes a custom quantity click for the given goods id straight to the product callbacks, adding
 * nothing.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

class CustomQtyClickListener(
    private val callbacks: GoodsProductCallbacks
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        callbacks.customQtyClickListener(goodsId)
    }
}
