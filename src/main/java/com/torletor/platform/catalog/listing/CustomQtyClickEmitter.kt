/*
 * Wraps a product code in an Items.CustomQtyClick effect and hands it to onEffect on each call.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class CustomQtyClickEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit,
) : (String) -> Unit {
    override fun invoke(productCode: String) {
        onEffect(GoodsListingEffect.Items.CustomQtyClick(productCode))
    }
}
