/*
 * Adapts a two-argument callback into an adult-check request that goes out through the shared
 * product callbacks.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class SelectionGoodsAdultAddAction(

    private val callbacks: GoodsProductCallbacks,

) : Function2<String, Boolean, Unit> {

    override fun invoke(p1: String, p2: Boolean) {
        // Example: ("42", true) sends AddGoods("42"), while ("42", false) sends Nothing and the id
        // is dropped.
        val operation = if (p2) OperationBeforeAdultCheck.AddGoods(p1) else OperationBeforeAdultCheck.Nothing
        callbacks.adultRequestListener(operation)
    }
}
