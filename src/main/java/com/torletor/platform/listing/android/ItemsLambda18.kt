/*
 * Banner impression callback: reports the shown banner item and the captured bannerLine to
 * singleBannerListeners.onBannerShown, and does nothing if the listener set or the handler is
 * null.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState

class ItemsLambda18(
    private val items: ListingViewStateWithListeners.Items,
    private val state: ListingViewState.Items.ListingBannersViewState.SingleBannerItemViewState
) : Function1<ClosableBannerViewState.ClosableBannerItemViewState, Unit> {
    override fun invoke(it: ClosableBannerViewState.ClosableBannerItemViewState) {
        items.singleBannerListeners?.onBannerShown?.invoke(it, state.bannerLine)
    }
}
