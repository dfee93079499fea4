/*
 * Wraps a goods id in a navigation effect for the blocking-for-sale sheet and hands it to the
 * injected effect sink.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class BlockingForSaleSheetAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (String) -> Unit {
    override fun invoke(material: String) = sendEffect(
        GoodsListingEffect.Navigation.BlockingForSaleSheet(
            goodsId = material
        )
    )
}
