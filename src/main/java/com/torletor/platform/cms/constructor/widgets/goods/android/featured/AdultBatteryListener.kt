/*
 * Turns a product's favorite toggle into an adult-check request: marking a product as favorite
 * asks to add that goods id, while unmarking passes Nothing.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class AdultBatteryListener(
    private val callbacks: GoodsProductCallbacks
) : (String, Boolean) -> Unit {

    override fun invoke(
        goodsId: String,
        isFavorite: Boolean
    ) {
        callbacks.adultRequestListener(
            if (isFavorite) {
                OperationBeforeAdultCheck.AddGoods(goodsId)
            } else {
                OperationBeforeAdultCheck.Nothing
            }
        )
    }
}
