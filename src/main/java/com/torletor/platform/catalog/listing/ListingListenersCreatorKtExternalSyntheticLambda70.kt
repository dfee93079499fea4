/*
 * Reports a closable banner item as a visible-banner change, mapping its id, name and position,
 * plus the supplied count, into VisibleBannerChanged for onEffect.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState

class ListingListenersCreatorKtExternalSyntheticLambda70(
    val onEffect: (GoodsListingEffect) -> Unit
) : (ClosableBannerViewState.ClosableBannerItemViewState, Int) -> Unit {

    override fun invoke(state: ClosableBannerViewState.ClosableBannerItemViewState, count: Int) {
        // A null state.position becomes 0, and the last argument is the fixed value 5 instead of a
        // field of the item state.
        onEffect(
            GoodsListingEffect.Banner.VisibleBannerChanged(
                state.id,
                state.name,
                state.position ?: 0,
                count,
                5
            )
        )
    }
}
