/*
 * Turns a (String, Boolean) call into an adult-check request on the callbacks'
 * adultRequestListener.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class AdultBatteryListener(
    private val callbacks: GoodsProductCallbacks
) : (String, Boolean) -> Unit {

    override operator fun invoke(categoryId: String, modern: Boolean) {
        callbacks
            .adultRequestListener
            .invoke(
                if (modern) {
                    // If modern is true, the request carries AddGoods, and the categoryId argument
                    // is passed as goodsId. If it is false, the request carries Nothing.
                    OperationBeforeAdultCheck.AddGoods(
                        goodsId = categoryId
                    )
                } else OperationBeforeAdultCheck.Nothing
            )
    }
}
