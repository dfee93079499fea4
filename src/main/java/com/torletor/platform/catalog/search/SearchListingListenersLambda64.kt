/*
 * Emits a ToCarouselGoodsDetails navigation effect for the tapped goods ID and passes the ID
 * through unchanged on every call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda64(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(id: String) {
            onEffect(GoodsSearchEffect.Navigate.ToCarouselGoodsDetails(id))
        }
}
