package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda6(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function1<List<String>, Unit> {
    override fun invoke(visibleItemIds: List<String>) {
        // The whole visible id list goes out as one effect, even when empty.
        onEffect(GoodsSearchEffect.SeenBefore.GoodsVisibleSeenBefore(visibleItemIds))
    }
}
