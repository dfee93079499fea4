package com.torletor.platform.catalog.subcategories.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesState
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.navigation.Router
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Navigation-only middleware: turns screen effects into router commands and banner analytics,
 * never state changes.
 */
internal class NavigateToListingMiddleware(
    private val analytics: CatalogAnalytics,
    private val router: Router,
    private val arguments: GoodsSubCategoriesArguments,
) : (Flow<GoodsSubCategoriesEffect>, Flow<GoodsSubCategoriesState>) -> Flow<Nothing> {

    /**
     * The return type is Flow<Nothing>, so effects only cause side effects and nothing is emitted
     * back.
     */
    override operator fun invoke(
        action: Flow<GoodsSubCategoriesEffect>,
        state: Flow<GoodsSubCategoriesState>,
    ) = action.onEach { effect ->
        val searchSource = SearchSource.CATALOG_2
        val listingName = GoodsListingName.CATALOG
        when (effect) {
            is GoodsSubCategoriesEffect.CategoryOfAllItemClicked -> {
                // Keeps the parent category's id but swaps in the clicked title. goodsAnalytics
                // still gets the unmodified parent analytics.
                val categoryAnalytics = arguments.categoryAnalytics.copy(title = effect.title)
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsListing(
                        arguments = arguments.appBarText,
                        categoryId = arguments.categoryAnalytics.id,
                        goodsAnalytics = arguments.categoryAnalytics,
                        categoryAnalytics = categoryAnalytics,
                        goodsListingName = listingName,
                        source = searchSource,
                    )
                )
            }
            is GoodsSubCategoriesEffect.CategoryItemClicked -> {
                // The clicked subcategory's own id and name become category analytics, while
                // goodsAnalytics stays the parent screen's.
                val categoryAnalytics = CategoryAnalytics(
                    id = effect.category.id,
                    title = effect.category.name,
                )
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsListing(
                        arguments = effect.category.name,
                        categoryId = effect.category.id,
                        goodsAnalytics = arguments.categoryAnalytics,
                        categoryAnalytics = categoryAnalytics,
                        goodsListingName = listingName,
                        source = searchSource,
                    )
                )
            }
            is GoodsSubCategoriesEffect.AdvertisingClick -> {
                router.navigate(
                    SharedOverlayCommand.OpenAdvertisingInfo(
                        title = "",
                        message = effect.text,
                        buttonText = ""
                    )
                )
            }
            is GoodsSubCategoriesEffect.Back -> {
                router.navigate(CatalogNavigationCommand.Back)
            }
            is GoodsSubCategoriesEffect.ToScan -> {
                router.navigate(
                    CatalogNavigationCommand.OpenScan(
                        source = ScanSource.CATALOG_LEVEL_2,
                    )
                )
            }
            is GoodsSubCategoriesEffect.ToSearch -> {
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsSearch(
                        categoryAnalytics = arguments.categoryAnalytics,
                        searchSource = SearchSource.CATALOG,
                        catalogLevel = CatalogLevel.SECOND,
                        searchText = effect.searchText,
                        isAiSearch = effect.isAiSearch,
                    )
                )
            }
            is GoodsSubCategoriesEffect.Banner.Deeplink -> {
                // Analytics is sent before either navigation branch runs. The position is shifted
                // by one (0 is reported as 1), while the action detail arguments below receive the
                // raw position.
                analytics.bannerPressed(
                    id = effect.banner.id,
                    place = BannerPlace.SUBCATEGORY,
                    name = effect.banner.name,
                    position = effect.position + 1,
                    action = 0,
                    source = BannerSourceAnalytics.CATALOG_2,
                    page = 2
                )

                // Substring match anywhere in the deeplink. Any link containing this path opens
                // action detail instead of the generic deeplink handler.
                if (effect.banner.deeplink.contains("action/detail")) {
                    router.navigate(
                        GoodsActionCommand.OpenActionDetail(
                            actionDetailsArguments = ActionDetailsArguments(
                                id = effect.banner.promoActionId.toInt(),
                                source = PageVisitSource.BANNER,
                                place = GoodsActionPlace.CATALOG_2,
                                bannerId = effect.banner.id,
                                bannerName = effect.banner.name,
                            ),
                            actionDetailArguments = ActionDetailArguments(
                                place = BannerPlace.SUBCATEGORY,
                                source = PageVisitSource.BANNER,
                                position = effect.position,
                                name = effect.banner.name,
                                promoActionId = effect.banner.promoActionId,
                                bannerId = effect.banner.id,
                                bannerName = effect.banner.name,
                            ),
                        )
                    )
                } else {
                    // Every other banner deeplink goes through the generic handler, with banner id
                    // and name passed as widget code and type.
                    router.navigate(
                        CatalogNavigationCommand.OpenDeeplink(
                            deeplink = effect.banner.deeplink,
                            place = MarketingInstrumentPlace.CATALOG_2,
                            widgetAnalyticsData = WidgetAnalyticsData(
                                code = effect.banner.id,
                                type = effect.banner.name
                            )
                        )
                    )
                }
            }
        }
    }.emptyFlatMap()
}
