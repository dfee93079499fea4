/*
 * Banner state for the listing: the full banner list, a filtered list, the auto-scroll settings
 * and a counter tied to auto-scrolling.
 */
package com.torletor.platform.listing.android.mvi

import com.torletor.platform.toggle.values.CatalogBanner

data class ListingBannersState(
    val originalBanners: List<CatalogBanner>,
    val filteredBanners: List<CatalogBanner>,
    val bannersScrollState: BannerScrollState,
    val autoScrollCounter: Long,
) {
    data class BannerScrollState(
        val isAutoScrollingEnabled: Boolean,
        val autoScrollingRate: Long,
    )
}
