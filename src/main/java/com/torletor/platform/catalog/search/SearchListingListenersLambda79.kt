/*
 * Passes an ID and a Long time unchanged into an OnlyDeliverySheet navigation effect, one effect
 * per call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda79(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function2<String, Long, Unit> {
    override fun invoke(id: String, time: Long) {
        onEffect(
            GoodsSearchEffect.Navigate.OnlyDeliverySheet(id, time),
        )
    }
}
