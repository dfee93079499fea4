/*
 * Handles a click on a catalog banner by emitting HandleBannerDeeplink to onEffect with the
 * banner, its position and the count.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.banners.BannerViewState

class ListingListenersCreatorKtExternalSyntheticLambda68(
    val onEffect: (GoodsListingEffect) -> Unit
) : (BannerViewState.Banner.Catalog, Int, Int) -> Unit {

    override fun invoke(catalog: BannerViewState.Banner.Catalog, position: Int, count: Int) {
        // Banners without a deeplink are not clickable.
        if (!catalog.deeplink.isNullOrEmpty()) {
            // The whole Catalog object is passed on rather than just its deeplink, so the handler
            // of the effect can read any banner field.
            onEffect(GoodsListingEffect.Navigation.HandleBannerDeeplink(catalog, position, count))
        }
    }
}
