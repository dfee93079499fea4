/*
 * Forwards each banner visibility change, with its index and visibility, to
 * onVisibilityBannerChanged, always passing 0 as the third argument.
 */
package com.torletor.platform.listing.android

import com.torletor.uikit.components.banners.BannerViewState

class BannerClickLambda(private val listeners: BannersListeners) : Function3<BannerViewState.Banner, Int, Boolean, Unit> {
    override fun invoke(banner: BannerViewState.Banner, index: Int, visible: Boolean) {
        listeners.onVisibilityBannerChanged(banner, index, 0b0, visible)
    }
}
