/*
 * Requests an adult check before opening goods: the ID is wrapped in OpenGoods and sent inside an
 * AdultRequest navigation effect, so the pending operation travels with the request.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class SearchListingListenersLambda65(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(id: String) {
            onEffect(
                GoodsSearchEffect.Navigate.AdultRequest(
                    operation = OperationBeforeAdultCheck.OpenGoods(id),
                ),
            )
        }
}
