/*
 * Forwards a goods id to the listing as an advert bottom-sheet effect, where the id fills the
 * message field.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class AdvertAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (String) -> Unit {
    override fun invoke(goodsId: String) = sendEffect(
        GoodsListingEffect.BottomSheet.Advert(
            message = goodsId
        )
    )
}
