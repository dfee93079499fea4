/*
 * Emits an OnlyDeliverySheet navigation effect built from the product code and the Long quantity,
 * neither of them altered.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class OnlyDeliverySheetEmitterAlt(
    private val onEffect: (GoodsListingEffect) -> Unit,
) : (String, Long) -> Unit {
    override fun invoke(productCode: String, quantity: Long) {
        onEffect(GoodsListingEffect.Navigation.OnlyDeliverySheet(productCode, quantity))
    }
}
