/*
 * Forwards a goods id to onEffect as a Favorites.OnClick effect; the id is not checked, so an
 * empty id passes through unchanged.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

class ListingListenersCreatorKtExternalSyntheticLambda65(
    val onEffect: (GoodsListingEffect) -> Unit
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        onEffect(GoodsListingEffect.Favorites.OnClick(goodsId))
    }
}
