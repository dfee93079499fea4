/*
 * Forwards a catalog banner click and its index to onBannerClick, always passing 0 as the third
 * argument.
 */
package com.torletor.platform.listing.android

import com.torletor.uikit.components.banners.BannerViewState

class CatalogClickLambda(private val listeners: BannersListeners) :
    Function2<BannerViewState.Banner.Catalog, Int, Unit> {
    override fun invoke(catalog: BannerViewState.Banner.Catalog, index: Int) {
        listeners.onBannerClick(catalog, index, 0b0)
    }
}
