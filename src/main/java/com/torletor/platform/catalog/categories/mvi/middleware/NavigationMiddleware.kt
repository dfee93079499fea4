/*
 * Turns catalog navigation effects into router calls, and for banner taps and some similar-goods
 * taps, into analytics events as well. The invoke function keeps only Navigation effects and reads
 * one state snapshot for each effect. It then picks a destination from the effect type and from
 * that snapshot's categories, carousel selection and login flag. Each effect is handled inside
 * flatMapLatest, so a newer effect cancels the handling of an older one that is still waiting for
 * state. Every branch ends in an empty flow, so the middleware consumes effects and emits none
 * back.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import android.net.Uri
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.FromCarouselType
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.mychoice.MyChoiceArguments
import com.torletor.platform.mychoice.MyChoiceCommand
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.mychoice.analytics.MyChoiceSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Middleware for processing navigation effects from catalog
 */
internal class NavigationMiddleware(
    private val router: Router,
    private val catalogAnalytics: CatalogAnalytics,
    private val logger: LentaLogger
) : (Flow<GoodsCategoriesEffect>, Flow<GoodsCategoriesState>) -> Flow<GoodsCategoriesEffect> {
    /**
     * Other effect types are dropped by filterIsInstance before any state is read. The when has
     * one branch per Navigation subtype, and each branch performs exactly one navigation. Only the
     * ToCarouselGoodsDetails branch catches its own exceptions. The error, require and
     * requireNotNull failures raised elsewhere leave this flow uncaught.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("ComplexMethod", "CyclomaticComplexMethod", "UseIfInsteadOfWhen")
    override fun invoke(
        effects: Flow<GoodsCategoriesEffect>,
        states: Flow<GoodsCategoriesState>
    ): Flow<GoodsCategoriesEffect> = effects
        .filterIsInstance<GoodsCategoriesEffect.Navigation>()
        .flatMapLatest {
            // The block suspends here until the states flow yields a value. Every branch below
            // works on this single snapshot, so state changes that arrive while the effect is
            // being handled are not seen.
            val dataState = states.first()
            // The when is used as a statement. Its branch results are discarded, and the block's
            // value is the emptyFlow at the end.
            when (it) {
                is GoodsCategoriesEffect.Navigation.ByDeeplink ->
                    if (it.deeplink.contains("action/detail")) {

                        // The action id is the last path segment of the deeplink, parsed as an
                        // Int. For example, ".../action/detail/123" gives 123. A last segment that
                        // is not numeric, such as "detail" in ".../action/detail", gives 0.
                        val actionId = Uri.parse(it.deeplink).pathSegments.last().toIntOrNull() ?: 0
                        // Deeplinks to action details skip the generic deeplink handler and open
                        // the action screen directly, with no widget id or name attached.
                        router.navigate(
                            GoodsActionCommand.OpenActionDetails(
                                ActionDetailsArguments(
                                    actionId = actionId,
                                    pageVisitSource = PageVisitSource.EVENT_SOURCE_ROUND_CELL,
                                    place = GoodsActionPlace.CATALOG_1,
                                    widgetId = null,
                                    widgetName = null
                                )
                            )
                        )
                    } else {
                        // Every other deeplink goes to the generic handler unchanged, together
                        // with the effect's own source and marketing place.
                        router.navigate(
                            CatalogNavigationCommand.OpenDeeplink(
                                it.deeplink,
                                it.source,
                                marketingInstrumentPlace = it.marketingInstrumentPlace
                            )
                        )
                    }

                is GoodsCategoriesEffect.Navigation.HandleBanner -> {
                    val banner = it.banner
                    // Analytics are sent before navigating, whichever target the banner has. The
                    // reported index is one-based: a banner at position 0 is reported as 1. The
                    // count and page values are fixed constants here.
                    catalogAnalytics.bannerPressed(
                        bannerId = banner.id,
                        place = BannerPlace.CATEGORY,
                        title = banner.name,
                        index = it.position + 1,
                        count = 0,
                        source = it.bannerSource,
                        page = 2
                    )
                    // The same "action/detail" substring test as in ByDeeplink decides between the
                    // action screen and the generic deeplink handler.
                    if (banner.deeplink.contains("action/detail")) {
                        // This builds both the new and the legacy argument sets from the same
                        // banner. The new set takes promoActionId as an Int, while the legacy set
                        // takes the raw value and the zero-based position.
                        router.navigate(
                            GoodsActionCommand.OpenActionDetail(
                                newArgs = ActionDetailsArguments(
                                    actionId = banner.promoActionId.toInt(),
                                    pageVisitSource = PageVisitSource.BANNER,
                                    place = GoodsActionPlace.CATALOG_1,
                                    widgetId = banner.id,
                                    widgetName = banner.name
                                ),
                                legacyArgs = ActionDetailArguments(
                                    bannerPlace = BannerPlace.CATEGORY,
                                    pageVisitSource = PageVisitSource.CATEGORY_CAROUSEL,
                                    bannerNumber = it.position,
                                    bannerName = banner.name,
                                    actionId = banner.promoActionId,
                                    title = banner.name,
                                    bannerId = banner.id
                                )
                            )
                        )
                    } else {
                        // Banners that do not point to an action open their deeplink with no
                        // source. They carry the banner's id and name as widget analytics data.
                        router.navigate(
                            CatalogNavigationCommand.OpenDeeplink(
                                uri = banner.deeplink,
                                source = null,
                                marketingInstrumentPlace = MarketingInstrumentPlace.CATALOG_1,
                                widgetAnalyticsData = WidgetAnalyticsData(banner.id, banner.name)
                            )
                        )
                    }
                }
                is GoodsCategoriesEffect.Navigation.AdultRequest -> {
                    // The operation carried by the effect is passed straight to the adult overlay,
                    // with no state lookup.
                    router.navigate(SharedOverlayCommand.OpenAdult(it.operation))
                }
                is GoodsCategoriesEffect.Navigation.AdultCheck -> {
                    // The tapped category must be in the snapshot. If the list is null or holds no
                    // matching id, error throws an IllegalStateException and no overlay opens.
                    val category = dataState.categories?.find { category -> category.id == it.id }
                        ?: error("Clicked category should not be null")
                    // Direct children are the categories whose parentId equals the tapped id.
                    // Deeper descendants are not counted.
                    val subCategories = dataState.categories.filter { subCategory -> subCategory.parentId == category.id }
                    // This uses the same rule as CategoryClicked, so that after the adult check
                    // the user lands where a normal tap would have taken them.
                    if (category.ui.openMode != "tiles" && subCategories.isNotEmpty()) {
                        // Either way the adult overlay is shown first. The operation only tells it
                        // what to open once the check passes.
                        router.navigate(SharedOverlayCommand.OpenAdult(OperationBeforeAdultCheck.OpenSubcategory(category)))
                    } else {
                        router.navigate(SharedOverlayCommand.OpenAdult(OperationBeforeAdultCheck.OpenListing(category)))
                    }
                }
                is GoodsCategoriesEffect.Navigation.BlockingForSaleSheet -> {
                    router.navigate(
                        GoodsNavigationCommand.OpenBlockedForSale(
                            goodsId = it.goodsId
                        )
                    )
                }
                is GoodsCategoriesEffect.Navigation.OnlyPickupSheet -> {
                    // The user store is always null here, and the map source is fixed to the
                    // catalog's pickup-only case.
                    router.navigate(
                        GoodsNavigationCommand.OpenPickupOnly(
                            goodsId = it.goodsId,
                            userStore = null,
                            source = SelectOnMapShownSource.ONLY_PICKUP_CATALOG,
                            stock = it.stock
                        )
                    )
                }
                is GoodsCategoriesEffect.Navigation.CarouselAllClicked ->
                    router.navigate(
                        CatalogNavigationCommand.OpenGoodsListing(
                            appBarText = dataState.carouselSelectionState.categoryName.orEmpty(),
                            mode = GoodsListingMode.SelectionCarousel(it.selectionId, null),
                            listingName = GoodsListingName.CAROUSEL_SELECTION,
                            source = SearchSource.CATALOG_1
                        )
                    )
                is GoodsCategoriesEffect.Navigation.CategoryClicked -> {
                    // The category is looked up again in this snapshot rather than taken from the
                    // effect, so its name, id and open mode come from state. A missing category
                    // throws here as well.
                    val category = dataState.categories?.find { category -> category.id == it.id }
                        ?: error("Clicked category should not be null")
                    val title = category.name
                    val categoryId = category.id
                    val subCategories = dataState.categories.filter { subCategory -> subCategory.parentId == categoryId }
                    // A category opens its subcategory screen only when its open mode is not
                    // "tiles" and it has at least one direct child. For example, a "tiles"
                    // category with three children, or any category with no children, goes to the
                    // goods listing instead.
                    if (category.ui.openMode != "tiles" && subCategories.isNotEmpty()) {
                        router.navigate(
                            CatalogNavigationCommand.OpenGoodsSubCategories(
                                appBarText = title,
                                parentId = categoryId,
                                categoryAnalytics = CategoryAnalytics(
                                    id = categoryId,
                                    name = title
                                )
                            )
                        )
                    } else {
                        // One analytics object serves as the category analytics. A copy renamed to
                        // allItemsTitle, keeping the same id, serves as the subcategory analytics.
                        // When allItemsTitle is null, no subcategory analytics is sent.
                        val categoryAnalytics = CategoryAnalytics(
                            id = categoryId,
                            name = title
                        )
                        router.navigate(
                            CatalogNavigationCommand.OpenGoodsListing(
                                appBarText = category.name,
                                parentId = category.id,
                                categoryAnalytics = categoryAnalytics,
                                subcategoryAnalytics = it.allItemsTitle?.let { allItemsTitle ->
                                    categoryAnalytics.copy(name = allItemsTitle)
                                },
                                listingName = GoodsListingName.CATALOG,
                                source = SearchSource.CATALOG_1
                            )
                        )
                    }
                }
                is GoodsCategoriesEffect.Navigation.AdvertisingClick ->
                    router.navigate(
                        SharedOverlayCommand.OpenAdvertisingInfo(
                            title = "",
                            advertisingInfoText = it.text,
                            advertisingReference = it.advtReference
                        )
                    )
                // MyChoiceClicked is matched as a single object, not by type. The destination
                // depends only on the snapshot's login flag.
                GoodsCategoriesEffect.Navigation.MyChoiceClicked ->
                    if (dataState.isLoggedIn) {
                        // Logged-in users open MyChoice on the already-bought tab, with the
                        // main-page source and no extra arguments.
                        router.navigate(
                            MyChoiceCommand.OpenMyChoice(
                                MyChoiceArguments(
                                    TabName.ALREADY_BOUGHT,
                                    MyChoiceSource.MAIN_PAGE,
                                    emptyMap()
                                )
                            )
                        )
                    } else {
                        // Guests are sent to phone entry instead, tagged with the MY_CHOICE
                        // source.
                        router.navigate(AuthCommand.OpenEnterPhone(source = EnterPhoneSource.MY_CHOICE))
                    }
                is GoodsCategoriesEffect.Navigation.ToCustomQtyBottomSheet ->
                    router.navigate(GoodsNavigationCommand.OpenCustomQuantity(it.params))
                is GoodsCategoriesEffect.Navigation.ToCarouselGoodsDetails -> try {
                    // Carousel data comes from the snapshot, so the goods list, category name and
                    // local goods all belong to the same state.
                    val carouselGoods = dataState.carouselSelectionState
                    val items = carouselGoods.goods
                    // A missing category name becomes an empty carousel name rather than null.
                    val name = carouselGoods.categoryName.orEmpty()
                    with(items) {
                        // A null goods list fails here with an IllegalArgumentException. The catch
                        // below logs it, and nothing is opened.
                        requireNotNull(items) { "Items must be not null" }
                        // The position of the first item whose id matches the effect's goodsId
                        // becomes the source position. For example, a match at index 2 opens that
                        // item with sourcePosition 2.
                        val index = indexOfFirst { item -> item.id == it.goodsId }
                        // When no item matches, indexOfFirst returns -1. That also fails and is
                        // logged, instead of reaching get(-1).
                        require(index >= 0) { "No goods with id=${it.goodsId} was found" }
                        // The category and subcategory analytics are sent with empty ids and
                        // names, because a carousel item is not opened from a category.
                        router.navigate(
                            CatalogNavigationCommand.OpenGoodsDetails(
                                GoodsDetailsArguments.create(
                                    get(index),
                                    categoryAnalytics = CategoryAnalytics(
                                        id = "",
                                        name = ""
                                    ),
                                    subcategoryAnalytics = CategoryAnalytics(
                                        id = "",
                                        name = ""
                                    ),
                                    productPageSource = ProductPageSource.CAROUSEL,
                                    carouselName = name,
                                    sourcePosition = index,
                                    allPreviousLocalGoods = carouselGoods.localGoods
                                )
                            )
                        )
                    }
                } catch (error: Throwable) {
                    // Any failure in this branch is logged with the SE owning team, and the flow
                    // carries on to the next effect.
                    logger.logError(
                        throwable = error,
                        owningTeam = ErrorOwningTeam.SE
                    )
                }
                // Back, scan, search and fake-door effects pass their fields straight to the
                // router, with no state lookup.
                GoodsCategoriesEffect.Navigation.Back -> router.navigate(CatalogNavigationCommand.Back)
                is GoodsCategoriesEffect.Navigation.ToScan -> router.navigate(CatalogNavigationCommand.OpenScan(it.source))
                is GoodsCategoriesEffect.Navigation.ToSearch -> router.navigate(
                    CatalogNavigationCommand.OpenGoodsSearch(
                        source = it.source,
                        catalogLevel = it.catalogLevel,
                        searchText = it.searchText,
                        isAiSearch = it.isAiSearch
                    )
                )
                is GoodsCategoriesEffect.Navigation.ToFakeDoorOverlay ->
                    router.navigate(
                        GoodsNavigationCommand.OpenFakeDoorOverlay(it.goodsId, it.source)
                    )
                is GoodsCategoriesEffect.Navigation.ToSimilarGoods -> {
                    val goods = dataState.carouselSelectionState.goods
                    // The tapped item is looked up in the carousel selection. It is used only to
                    // decide whether to send analytics.
                    val goodsSku = goods.firstOrNull { item -> item.id == it.goodsId }
                    // The similar-products analytics event is sent only when the item is found and
                    // its isFd flag is set. Navigation below happens in every case.
                    if(goodsSku != null && goodsSku.isFd)
                        catalogAnalytics.fdSimilarPressed(it.goodsId, CustomQtySource.SELECTION)
                    // The related-goods listing is keyed only by the tapped goods id and the
                    // SELECTION carousel type. There is no category, no analytics and no preset
                    // related ids.
                    router.navigate(
                        GoodsNavigationCommand.ViewAllRelatedGoods(
                            goodsCategoryId = null,
                            appBarText = it.screenTitle,
                            listingName = GoodsListingName.SIMILAR_PRODUCTS_ALL,
                            categoryAnalytics = null,
                            subcategoryAnalytics = null,
                            relatedGoodsIds = emptyList(),
                            mode = GoodsListingMode.Related(
                                goodsIdForRelated = it.goodsId,
                                fromCarouselType = FromCarouselType.SELECTION
                            )
                        )
                    )
                }
            }
            // Returning an empty flow means flatMapLatest adds nothing to the output, so this
            // middleware never feeds effects back into the store.
            emptyFlow()
        }
}
