/*
 * Click handler for one page. index is the raw pager page, not the wrapped banner index.
 */
package com.torletor.uikit.components.banners

class BannersKtExternalSyntheticLambda18(
    private val onBannerClick: (BannerViewState.Banner, Int) -> Unit,
    private val banner: BannerViewState.Banner,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        onBannerClick(banner, index)
    }
}
