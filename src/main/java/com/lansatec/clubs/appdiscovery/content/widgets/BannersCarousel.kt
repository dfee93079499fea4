/*
 * Draws the banner carousel through DrawBanners and turns each of its callbacks into an effect
 * sent to the view model. Scrolling, a banner becoming visible, a banner click and an advertising
 * label click each map to their own effect. Clicks are matched against the DiscoveryClub banners
 * of the view state. A click sends analytics and navigation effects only when that banner has a
 * non-empty deeplink.
 */
package com.lansatec.clubs.appdiscovery.content.widgets

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import com.lansatec.clubs.appdiscovery.AppDiscoveryClubViewModel
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.viewstate.BannersCarouselViewState
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.components.banners.BannersHost
import com.torletor.uikit.components.banners.DrawBanners

/**
 * The caller owns the list scroll state and the measured banner size and passes them in, so their
 * values come from outside this function.
 */
@Composable
fun BannersCarousel(
    model: AppDiscoveryClubViewModel,
    state: BannersCarouselViewState,
    bannerSize: State<IntSize>,
    bannerListState: LazyListState
) {
    val bannerViewState = state.bannerViewState
    // Only DiscoveryClub banners are kept, so a click can only be resolved to one of these.
    val bannersWidgetList = bannerViewState.banners
        .filterIsInstance<BannerViewState.Banner.DiscoveryClub>()
    DrawBanners(
        bannerViewState = bannerViewState,
        isLoading = state.isLoading,
        bannerSize = bannerSize,
        bannerScrollViewState = state.bannerScrollViewState,
        bannersHost = BannersHost.LazyList(bannerListState, "BANNERS_CAROUSEL_BLOCK_KEY"),
        advertisingLabel = R.string.lp_main_adversting_label_title,
        onBannerScrolled = {
            model.effect(AppDiscoveryClubEffect.Widgets.Banners.Scrolled)
        },
        onVisibilityBannerChanged = { banner, index, isVisible ->
            if (isVisible) {
                // Only a change to visible is reported. A banner going out of view sends nothing,
                // and its list index is sent as the position.
                model.effect(
                    AppDiscoveryClubEffect.Analytics.VisibleBannerChanged(
                        bannerId = banner.id,
                        bannerName = banner.name,
                        position = index,
                        bannerSource = BannerSourceAnalytics.LENTA_BAR,
                        bannerTypeId = banner.typeId
                    )
                )
            }
        },
        onBannerClick = { bannerDiscoveryClubItem: BannerViewState.Banner.DiscoveryClub, _ ->
            val bannerWidget = bannersWidgetList.firstOrNull {
                // Lookup is by id, so with duplicate ids the first match wins. An id with no match
                // makes the click do nothing.
                it.id == bannerDiscoveryClubItem.id
            } ?: return@DrawBanners
            val id = bannerWidget.id
            val name = bannerWidget.name
            val deeplink = bannerWidget.deeplink.orEmpty()
            if (deeplink.isNotEmpty()) {
                // The analytics effect is sent before navigation. A null deeplink becomes empty,
                // and then neither effect is sent.
                model.effect(AppDiscoveryClubEffect.Analytics.BannerClick(id, name, BannerSourceAnalytics.LENTA_BAR, bannerWidget.typeId))
                model.effect(
                    AppDiscoveryClubEffect.Navigation.HandleBannerWidgetDeeplink(
                        deeplink = bannerWidget.deeplink.orEmpty(),
                        bannerId = bannerWidget.id,
                        bannerName = bannerWidget.name
                    )
                )
            }
        },
        onAdvertisingClick = { deeplink, bannerName ->
            model.effect(AppDiscoveryClubEffect.Navigation.AdvertisingLabelClick(deeplink, bannerName))
        },
    )
}
