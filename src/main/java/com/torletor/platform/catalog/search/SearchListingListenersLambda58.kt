/*
 * Forwards a goods ID as a BlockingForSaleSheet navigation effect with no filtering, so every call
 * emits exactly one effect.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda58(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(id: String) {
            onEffect(
                GoodsSearchEffect.Navigate.BlockingForSaleSheet(id),
            )
        }
}
