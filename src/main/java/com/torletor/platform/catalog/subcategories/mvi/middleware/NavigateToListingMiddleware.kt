/*
 * Turns each effect from the subcategory screen into a router navigation command, and also sends
 * banner analytics for banner deeplinks. invoke attaches the handling to the effect flow with
 * onEach, so nothing runs until the returned flow is collected. The state flow is accepted but not
 * read. The screen arguments fixed at construction supply the parent category analytics and app
 * bar text that several branches reuse. Because the result is typed Flow<Nothing>, collecting it
 * yields no values and only triggers the side effects.
 */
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
 * Implements the middleware function type directly, so an instance is called like a function with
 * the effect and state flows.
 */
internal class NavigateToListingMiddleware(
    private val analytics: CatalogAnalytics,
    private val router: Router,
    private val arguments: GoodsSubCategoriesArguments,
) : (Flow<GoodsSubCategoriesEffect>, Flow<GoodsSubCategoriesState>) -> Flow<Nothing> {

    /**
     * onEach handles effects one at a time in emission order, so each router.navigate call
     * finishes before the next effect is processed.
     */
    override operator fun invoke(
        action: Flow<GoodsSubCategoriesEffect>,
        state: Flow<GoodsSubCategoriesState>,
    ): Flow<Nothing> = action.onEach { effect ->
        val searchSource = SearchSource.CATALOG_2
        val listingName = GoodsListingName.CATALOG
        // Any effect not matched below falls into else and is dropped without navigating or
        // sending analytics.
        when (effect) {
            is GoodsSubCategoriesEffect.CategoryOfAllItemClicked -> {
                // Keeps the parent category's id but swaps in the clicked title. categoryAnalytics
                // still gets the unmodified parent analytics.
                val subcategoryAnalytics = arguments.categoryAnalytics.copy(name = effect.title)
                // appBarText and parentId both come from the screen arguments rather than the
                // effect, so this listing is keyed to the parent category.
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsListing(
                        appBarText = arguments.appBarText,
                        parentId = arguments.categoryAnalytics.id,
                        categoryAnalytics = arguments.categoryAnalytics,
                        subcategoryAnalytics = subcategoryAnalytics,
                        listingName = listingName,
                        source = searchSource,
                    )
                )
            }
            is GoodsSubCategoriesEffect.CategoryItemClicked -> {
                // Unlike the all-items case, both the id and the name come from the clicked
                // category. For a category with id X and name Y, this sends parentId X, appBarText
                // Y and subcategoryAnalytics (X, Y), while categoryAnalytics stays the parent's.
                val subcategoryAnalytics = CategoryAnalytics(
                    id = effect.category.id,
                    name = effect.category.name,
                )
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsListing(
                        appBarText = effect.category.name,
                        parentId = effect.category.id,
                        categoryAnalytics = arguments.categoryAnalytics,
                        subcategoryAnalytics = subcategoryAnalytics,
                        listingName = listingName,
                        source = searchSource,
                    )
                )
            }
            is GoodsSubCategoriesEffect.AdvertisingClick -> {
                router.navigate(
                    SharedOverlayCommand.OpenAdvertisingInfo(
                        title = "",
                        advertisingInfoText = effect.text,
                        advertisingReference = effect.reference,
                    )
                )
            }
            is GoodsSubCategoriesEffect.Back -> {
                router.navigate(CatalogNavigationCommand.Back)
            }
            is GoodsSubCategoriesEffect.ToScan -> {
                // The scan source is fixed to CATALOG_LEVEL_2 and takes nothing from the effect.
                router.navigate(
                    CatalogNavigationCommand.OpenScan(
                        source = ScanSource.CATALOG_LEVEL_2,
                    )
                )
            }
            is GoodsSubCategoriesEffect.ToSearch -> {
                // The parent category analytics is passed along with the level SECOND, and the
                // text and AI flag are copied from the effect.
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsSearch(
                        categoryAnalytics = arguments.categoryAnalytics,
                        source = SearchSource.CATALOG,
                        catalogLevel = CatalogLevel.SECOND,
                        searchText = effect.searchText,
                        isAiSearch = effect.isAiSearch,
                    )
                )
            }
            is GoodsSubCategoriesEffect.Banner.Deeplink -> {
                // Analytics is sent before either navigation branch runs. The position is shifted
                // by one (0 is reported as 1), while the legacy action detail arguments below
                // receive the raw position.
                analytics.bannerPressed(
                    bannerId = effect.banner.id,
                    place = BannerPlace.SUBCATEGORY,
                    title = effect.banner.name,
                    index = effect.position + 1,
                    count = 0,
                    source = BannerSourceAnalytics.CATALOG_2,
                    page = 2
                )

                // This is a plain substring test, so any deeplink containing "action/detail"
                // anywhere takes the action detail branch.
                if (effect.banner.deeplink.contains("action/detail")) {
                    // The new arguments get promoActionId converted with toInt(), while the legacy
                    // arguments get promoActionId unconverted.
                    router.navigate(
                        GoodsActionCommand.OpenActionDetail(
                            newArgs = ActionDetailsArguments(
                                actionId = effect.banner.promoActionId.toInt(),
                                pageVisitSource = PageVisitSource.BANNER,
                                place = GoodsActionPlace.CATALOG_2,
                                widgetId = effect.banner.id,
                                widgetName = effect.banner.name,
                            ),
                            legacyArgs = ActionDetailArguments(
                                bannerPlace = BannerPlace.SUBCATEGORY,
                                pageVisitSource = PageVisitSource.BANNER,
                                bannerNumber = effect.position,
                                title = effect.banner.name,
                                actionId = effect.banner.promoActionId,
                                bannerId = effect.banner.id,
                                bannerName = effect.banner.name,
                            ),
                        )
                    )
                } else {
                    // Every other banner deeplink goes through the generic handler, with banner id
                    // and name passed as widget id and name.
                    router.navigate(
                        CatalogNavigationCommand.OpenDeeplink(
                            uri = effect.banner.deeplink,
                            marketingInstrumentPlace = MarketingInstrumentPlace.CATALOG_2,
                            widgetAnalyticsData = WidgetAnalyticsData(
                                widgetId = effect.banner.id,
                                widgetName = effect.banner.name
                            )
                        )
                    )
                }
            }
            else -> Unit
        }
    }.emptyFlatMap()
}
