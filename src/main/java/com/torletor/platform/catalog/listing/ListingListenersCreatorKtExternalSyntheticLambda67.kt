/*
 * Receives a banner's visibility change with its position and count, and turns a visible one into
 * a VisibleBannerChanged effect for onEffect.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.banners.BannerViewState

class ListingListenersCreatorKtExternalSyntheticLambda67(
    val onEffect: (GoodsListingEffect) -> Unit
) : (BannerViewState.Banner, Int, Int, Boolean) -> Unit {

    override fun invoke(banner: BannerViewState.Banner, position: Int, count: Int, isVisible: Boolean) {
        // Only banners that became visible are reported.
        if (isVisible) {
            // The effect takes id, name, position, count and typeId in that order, so banner
            // fields and the two Int arguments are interleaved; swapping position and count would
            // pass silently.
            onEffect(
                GoodsListingEffect.Banner.VisibleBannerChanged(
                    banner.id,
                    banner.name,
                    position,
                    count,
                    banner.typeId
                )
            )
        }
    }
}
