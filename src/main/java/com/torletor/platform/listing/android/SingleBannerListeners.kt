/*
 * Holds the shown, click and label callbacks for a single closable banner; the first two receive
 * the item's view state and an Int.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState

/**
 * A plain class, so equality is by identity.
 */
class SingleBannerListeners(
    val onBannerShown: (ClosableBannerViewState.ClosableBannerItemViewState, Int) -> Unit,
    val onBannerClick: (ClosableBannerViewState.ClosableBannerItemViewState, Int) -> Unit,
    val onLabelClick: (String, String) -> Unit,
)
