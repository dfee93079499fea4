/*
 * Forwards an ID and a Long time value unchanged into an OnlyPickupSheet navigation effect, and
 * each call emits one effect.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda59(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function2<String, Long, Unit> {
    override fun invoke(id: String, time: Long) {
            onEffect(
                GoodsSearchEffect.Navigate.OnlyPickupSheet(id, time),
            )
        }
}
