/*
 * Sends an AdultRequest navigation effect whose operation depends on the Boolean argument.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class SearchListingListenersLambda67(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function2<String, Boolean, Unit> {
    override fun invoke(id: String, canRestore: Boolean) {
            // For example, ("42", true) carries AddGoods("42"), while ("42", false) carries
            // OperationBeforeAdultCheck.Nothing and drops the ID.
            onEffect(
                GoodsSearchEffect.Navigate.AdultRequest(
                    operation = if (canRestore) OperationBeforeAdultCheck.AddGoods(
                        id,
                    ) else OperationBeforeAdultCheck.Nothing,
                ),
            )
        }
}
