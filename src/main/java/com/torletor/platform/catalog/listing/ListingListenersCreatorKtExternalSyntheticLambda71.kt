/*
 * Handles a click on a closable banner item by sending the whole item state and the supplied
 * position to onEffect as HandleSingleBannerDeeplink.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState

class ListingListenersCreatorKtExternalSyntheticLambda71(
    val onEffect: (GoodsListingEffect) -> Unit
) : (ClosableBannerViewState.ClosableBannerItemViewState, Int) -> Unit {

    override fun invoke(state: ClosableBannerViewState.ClosableBannerItemViewState, position: Int) {
        // Banners without a deeplink are not clickable.
        if (!state.deepLink.isNullOrEmpty()) {
            // Here position comes from the caller, whereas the visibility handler for these items
            // reads state.position with a fallback of 0.
            onEffect(GoodsListingEffect.Navigation.HandleSingleBannerDeeplink(state, position))
        }
    }
}
