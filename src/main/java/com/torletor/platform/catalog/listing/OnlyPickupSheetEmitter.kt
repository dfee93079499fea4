/*
 * Opens the only-pickup sheet by emitting a navigation effect with the product code and Long count
 * passed through unchanged.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class OnlyPickupSheetEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit,
) : (String, Long) -> Unit {
    override fun invoke(productCode: String, countGoods: Long) {
        onEffect(GoodsListingEffect.Navigation.OnlyPickupSheet(productCode, countGoods))
    }
}
