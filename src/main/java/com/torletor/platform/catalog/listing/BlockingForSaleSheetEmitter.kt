/*
 * Turns a product code into a navigation effect that opens the blocking-for-sale sheet for that
 * product, sent through onEffect.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class BlockingForSaleSheetEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit,
) : (String) -> Unit {
    override fun invoke(productCode: String) {
        onEffect(GoodsListingEffect.Navigation.BlockingForSaleSheet(productCode))
    }
}
