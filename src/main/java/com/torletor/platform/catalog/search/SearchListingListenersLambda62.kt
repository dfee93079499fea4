/*
 * Reports a fake-door press by emitting FakeDoorPressed, with the received item ID as goodsId,
 * once per call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda62(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(itemId: String) {
            onEffect(GoodsSearchEffect.FakeDoorPressed(goodsId = itemId))
        }
}
