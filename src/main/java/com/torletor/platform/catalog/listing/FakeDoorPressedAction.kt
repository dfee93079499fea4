/*
 * Sends a fake-door press for one goods id as a top-level listing effect and keeps no state.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class FakeDoorPressedAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (String) -> Unit {
    override fun invoke(productId: String) = sendEffect(
        GoodsListingEffect.FakeDoorPressed(
            goodsId = productId
        )
    )
}
