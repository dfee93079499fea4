/*
 * Turns a banners substate into the carousel view state. Each widget item becomes a discovery-club
 * banner, and the scroll settings are merged with the widget's own autoscroll flag and the state's
 * counter.
 */
package com.lansatec.clubs.appdiscovery.viewstate.mappers

import com.lansatec.clubs.appdiscovery.mvi.substates.BannersState
import com.lansatec.clubs.appdiscovery.viewstate.BannersCarouselViewState
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerType
import com.torletor.uikit.components.banners.BannerViewState
import kotlinx.collections.immutable.toImmutableList

object BannersViewStateMapper : (BannersState) -> BannersCarouselViewState {
  override fun invoke(
    state: BannersState
  ): BannersCarouselViewState {
    val widget = state.widget
    val bannersScrollingSettings = state.bannersScrollingSettings
    // Auto-scroll runs only when the settings enable it and the widget does not deny it: settings
    // set to true with denyAutoscroll true gives false. A missing imageUrl becomes an empty
    // string. Item order is kept, and an empty items list yields an empty banner list.
    return BannersCarouselViewState(
      isLoading = state.isLoading,
      bannerViewState = BannerViewState(
        banners = widget.items.map { banner ->
          BannerViewState.Banner.DiscoveryClub(
            id = banner.id,
            imageUrl = banner.imageUrl.orEmpty(),
            name = banner.name,
            deeplink = banner.deeplink,
            advtReference = banner.advtReference,
            advtText = banner.advtText
          )
        }.toImmutableList(),
        type = BannerType.DISCOVERY_CLUB
      ),
      bannerScrollViewState = BannerScrollViewState(
        isAutoScrollingEnabled = bannersScrollingSettings.isAutoScrollingEnabled &&
            !widget.denyAutoscroll,
        autoScrollingRate = bannersScrollingSettings.autoScrollingRate,
        autoScrollCounter = state.autoScrollCounter
      )
    )
  }
}
