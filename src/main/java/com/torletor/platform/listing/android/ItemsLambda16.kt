/*
 * Banner click callback: sends the clicked banner item and the captured bannerLine to
 * singleBannerListeners.onBannerClick, and does nothing if the listeners or that handler are null.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState

class ItemsLambda16(
    private val items: ListingViewStateWithListeners.Items,
    private val state: ListingViewState.Items.ListingBannersViewState.SingleBannerItemViewState
) : Function1<ClosableBannerViewState.ClosableBannerItemViewState, Unit> {
    override fun invoke(it: ClosableBannerViewState.ClosableBannerItemViewState) {
        items.singleBannerListeners?.onBannerClick?.invoke(it, state.bannerLine)
    }
}
