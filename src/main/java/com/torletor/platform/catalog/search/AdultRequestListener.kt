/*
 * Turns a goods id into a navigation effect that asks for the adult check, with opening that goods
 * as the pending operation.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class AdultRequestListener(
    private val onEffect: (GoodsSearchEffect) -> Unit
) : (String) -> Unit {

    /**
     * The id is passed on without any check.
     */
    override fun invoke(goodsId: String) {
        onEffect(
            GoodsSearchEffect.Navigate.AdultRequest(
                OperationBeforeAdultCheck.OpenGoods(goodsId)
            )
        )
    }
}
