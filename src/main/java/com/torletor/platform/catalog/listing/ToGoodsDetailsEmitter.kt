/*
 * Turns a product code into a Navigation.ToGoodsDetails effect so the listing can open that
 * product's details.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class ToGoodsDetailsEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit,
) : (String) -> Unit {
    override fun invoke(productCode: String) {
        onEffect(GoodsListingEffect.Navigation.ToGoodsDetails(productCode))
    }
}
