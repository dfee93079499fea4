/*
 * Reports a product's adult-content need through onEffect as an AdultRequest navigation effect
 * that carries what should follow the check.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class SearchListingListenersLambda0(
    private val onEffect: Function1<GoodsSearchEffect, Unit>
) : Function2<String, Boolean, Unit> {
    override fun invoke(
        id: String,
        mustAdd: Boolean
    ): Unit = onEffect(
        GoodsSearchEffect.Navigate.AdultRequest(
            if (mustAdd) OperationBeforeAdultCheck.AddGoods(id) else OperationBeforeAdultCheck.Nothing
        )
    )
}
