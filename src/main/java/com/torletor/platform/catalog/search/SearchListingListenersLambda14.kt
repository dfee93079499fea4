/*
 * Wraps the String argument in OpenGoods and sends it as an AdultRequest. Opening those goods then
 * becomes the operation carried by the adult check.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class SearchListingListenersLambda14(
    private val onEffect: Function1<GoodsSearchEffect, Unit>
) : Function1<String, Unit> {
    override fun invoke(it: String): Unit =
        onEffect(GoodsSearchEffect.Navigate.AdultRequest(OperationBeforeAdultCheck.OpenGoods(it)))
}
