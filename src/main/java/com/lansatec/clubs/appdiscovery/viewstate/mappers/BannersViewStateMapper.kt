package com.lansatec.clubs.appdiscovery.viewstate.mappers

import com.lansatec.clubs.appdiscovery.mvi.substates.BannersState
import com.lansatec.clubs.appdiscovery.viewstate.BannersCarouselViewState
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerType
import com.torletor.uikit.components.banners.BannerViewState
import kotlinx.collections.immutable.toImmutableList

/**
 * Stateless; each call builds a new view state from the given BannersState.
 */
object BannersViewStateMapper : (BannersState) -> BannersCarouselViewState {
  override fun invoke(
    state: BannersState
  ): BannersCarouselViewState {
    val widget = state.widget
    val bannersScrollingSettings = state.bannersScrollingSettings
    return BannersCarouselViewState(
      isLoading = state.isLoading,
      bannerViewState = BannerViewState(
        banners = widget.items.map { banner ->
          BannerViewState.Banner.DiscoveryClub(
            id = banner.id,
            imageUrl = banner.imageUrl,
            name = banner.name,
            deeplink = banner.deeplink,
            reference = banner.advtReference,
            text = banner.advtText
          )
        }.toImmutableList(),
        type = BannerType.DISCOVERY_CLUB
      ),
      bannerScrollViewState = BannerScrollViewState(
        scrollingEnabled = bannersScrollingSettings.isAutoScrollingEnabled &&
            !widget.denyAutoscroll,
        scrollingRate = bannersScrollingSettings.autoScrollingRate,
        scrollNext = state.autoScrollCounter
      )
    )
  }
}
