/*
 * Each invocation wraps the product code in a FakeDoorPressed effect and passes it to onEffect.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class FakeDoorPressedEmitterAlt(
    private val onEffect: (GoodsListingEffect) -> Unit,
) : (String) -> Unit {
    override fun invoke(productCode: String) {
        onEffect(GoodsListingEffect.FakeDoorPressed(productCode))
    }
}
