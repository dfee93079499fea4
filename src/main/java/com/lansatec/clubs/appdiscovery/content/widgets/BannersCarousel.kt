package com.lansatec.clubs.appdiscovery.content.widgets

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lansatec.clubs.appdiscovery.AppDiscoveryClubViewModel
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.viewstate.BannersCarouselViewState
import com.icemobile.lenta.prod.R
import com.torletor.platform.goals.goaltasks.goalTasksAction
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.components.banners.BannersHost
import com.torletor.uikit.components.banners.DrawBanners

@Composable
fun BannersCarousel(
    model: AppDiscoveryClubViewModel,
    state: BannersCarouselViewState,
    selectedDotIndex: State<Int>,
    bannerListState: LazyListState
) {
    val bannerViewState = state.bannerViewState
    // Rebuilt on each recomposition, so clicks match the banners currently shown.
    val bannersWidgetList = bannerViewState.banners
        .filterIsInstance<BannerViewState.Banner.DiscoveryClub>()
    DrawBanners(
        banners = bannerViewState,
        isLoading = state.isLoading,
        currentBannerIndex = selectedDotIndex,
        listState = state.bannerScrollViewState,
        bannersListKey = BannersHost.LazyList(bannerListState, "BANNERS_CAROUSEL_BLOCK_KEY"),
        advertisingLabelTitleRes = R.string.lp_main_adversting_label_title,
        reloadBannersCallback = {
            model.action(goalTasksAction())
        },
        bannerVisibleCallback = { banner, index, isVisible ->
            if (isVisible) {
                // Only a banner becoming visible is reported; a banner leaving view sends nothing.
                model.effect(
                    AppDiscoveryClubEffect.Analytics.VisibleBannerChanged(
                        bannerId = banner.id,
                        bannerName = banner.name,
                        visiblePosition = index,
                        bannerType = banner.typeId
                    )
                )
            }
        },
        bannerItemClickCallback = { bannerDiscoveryClubItem, _ ->
            val bannerWidget = bannersWidgetList.firstOrNull {
                // Clicks are matched by id against the DiscoveryClub banners only, so a click on a
                // banner of another type, or one whose id is not found, does nothing.
                it.id == bannerDiscoveryClubItem.id
            } ?: return@DrawBanners
            val id = bannerWidget.id
            val name = bannerWidget.name
            val deeplink = bannerWidget.deeplink.orEmpty()
            if (deeplink.isNotEmpty()) {
                // A null deeplink counts as empty, so a banner without a deeplink is neither
                // navigated to nor logged as clicked. The click is logged before navigation is
                // requested.
                model.effect(AppDiscoveryClubEffect.Analytics.BannerClick(id, name))
                model.effect(
                    AppDiscoveryClubEffect.Navigation.HandleBannerWidgetDeeplink(
                        deeplink = bannerWidget.deeplink.orEmpty(),
                        bannerId = bannerWidget.id,
                        bannerName = bannerWidget.name
                    )
                )
            }
        },
        advertisingLabelClickCallback = { deeplink, bannerName ->
            model.effect(AppDiscoveryClubEffect.Navigation.AdvertisingLabelClick(deeplink, bannerName))
        },
    )
}
