/*
 * Builds the screen's view state from the interactor state. App bar text and analytics come from
 * the arguments, while subcategories, the search hint and banner data come from the state. Both
 * feature flags are read from the toggles repository on every call, so each new state also picks
 * up the current toggle values.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesState
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerType
import com.torletor.uikit.components.banners.BannerViewState
import kotlinx.collections.immutable.toImmutableList

internal class GoodsSubCategoriesStateToViewStateMapper(
    val arguments: GoodsSubCategoriesArguments,
    val togglesRepository: TogglesRepository,
) : (GoodsSubCategoriesState) -> GoodsSubCategoriesViewState {
    override fun invoke(
        state: GoodsSubCategoriesState
    ) = GoodsSubCategoriesViewState(
        appBarText = arguments.appBarText,
        subCategories = state.subCategories?.toImmutableList(),
        customSearchHint = state.customSearchHint,
        categoryAnalytics = arguments.categoryAnalytics,
        bannerScrollViewState = state.bannersState.run {
            // Inside run, the scrolling flag and rate come from bannersScrollState, but
            // autoScrollCounter is read from bannersState itself.
            BannerScrollViewState(
                isAutoScrollingEnabled = bannersScrollState.isAutoScrollingEnabled,
                autoScrollingRate = bannersScrollState.autoScrollingRate,
                autoScrollCounter = autoScrollCounter
            )
        },
        bannerViewState = BannerViewState(
            banners = state.bannersState.filteredBanners.map {
                // Only filteredBanners are shown. actionId fills both id and promoActionId. A
                // missing badge, tooltip or description gives an empty advtText instead of null.
                BannerViewState.Banner.Catalog(
                    id = it.actionId,
                    line = it.line,
                    imageUrl = it.imageUrl,
                    promoActionId = it.actionId,
                    deeplink = it.deeplink,
                    name = it.title,
                    advtText = it.badge?.tooltip?.description ?: ""
                )
            },
            type = BannerType.CATALOG,
        ),
        isCatalogAiSearchEnabled = togglesRepository.catalogAiSearchEndpointEnabled(),
        isCatalogNewWidgetsCmsEnabled = togglesRepository.expCatalogNewWidgetsCms(),
    )
}
