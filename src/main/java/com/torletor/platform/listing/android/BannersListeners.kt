/*
 * Bundles the banner callbacks that a listing screen passes down: scroll, banner visibility
 * change, catalog banner click and label click.
 */
package com.torletor.platform.listing.android

import com.torletor.uikit.components.banners.BannerViewState

class BannersListeners(
    val onScrolled: () -> Unit,
    val onVisibilityBannerChanged: (BannerViewState.Banner, Int, Int, Boolean) -> Unit,
    val onBannerClick: (BannerViewState.Banner.Catalog, Int, Int) -> Unit,
    val onLabelClick: (String, String) -> Unit
)
