/*
 * Wraps the visible item IDs, each paired with its VisibleAnalytics, into one
 * GoodsVisibleSeenBefore effect per call rather than one effect per item, so an empty list still
 * yields one effect.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

class SearchListingListenersLambda6(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function1<List<Pair<String, VisibleAnalytics>>, Unit> {
    override fun invoke(visibleItemIds: List<Pair<String, VisibleAnalytics>>) {
        onEffect(GoodsSearchEffect.SeenBefore.GoodsVisibleSeenBefore(visibleItemIds))
    }
}
