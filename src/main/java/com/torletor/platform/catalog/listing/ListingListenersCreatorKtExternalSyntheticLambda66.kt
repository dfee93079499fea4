/*
 * A no-argument callback that emits the BannerScrolled effect through onEffect on every call,
 * carrying no data.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

class ListingListenersCreatorKtExternalSyntheticLambda66(
    val onEffect: (GoodsListingEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEffect(GoodsListingEffect.Banner.BannerScrolled)
    }
}
