/*
 * Groups what the banner carousel UI needs: a loading flag, the banner list state and its
 * auto-scroll settings.
 */
package com.lansatec.clubs.appdiscovery.viewstate

import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerViewState

data class BannersCarouselViewState(
    val isLoading: Boolean,
    val bannerViewState: BannerViewState,
    val bannerScrollViewState: BannerScrollViewState
)
