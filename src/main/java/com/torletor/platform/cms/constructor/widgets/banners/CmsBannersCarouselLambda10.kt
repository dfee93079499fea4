/*
 * Binds a two-argument banner click callback to one banner and one Int, so it can be used where a
 * click handler that takes no arguments is expected.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import com.torletor.uikit.components.banners.BannerViewState

internal class CmsBannersCarouselLambda10 : Function0<Unit> {

    val onBannerClick: (BannerViewState.Banner.Main, Int) -> Unit
    val banner: BannerViewState.Banner.Main
    val index: Int

    override fun invoke() {
        // Uses the values captured at construction, not any later ones.
        onBannerClick(banner, index)
    }

    internal constructor(
        onBannerClick: (BannerViewState.Banner.Main, Int) -> Unit,
        banner: BannerViewState.Banner.Main,
        index: Int
    ) {
        this.onBannerClick = onBannerClick
        this.banner = banner
        this.index = index
    }
}
