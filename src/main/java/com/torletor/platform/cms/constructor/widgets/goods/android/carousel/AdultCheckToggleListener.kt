/*
 * Turns a goods id and a boolean into an adult-check request on the callbacks.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class AdultCheckToggleListener(
    private val callbacks: GoodsProductCallbacks,
) : (String, Boolean) -> Unit {
    override fun invoke(goodsId: String, add: Boolean) {
        // When add is false the goods id is dropped and OperationBeforeAdultCheck.Nothing is sent
        // instead of AddGoods.
        callbacks.adultRequestListener(
            if (add) OperationBeforeAdultCheck.AddGoods(goodsId) else OperationBeforeAdultCheck.Nothing
        )
    }
}
