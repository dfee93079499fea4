/*
 * Turns navigation effects from the goods listing store into navigation commands. It builds
 * argument objects for goods details, filters, sort, search, banners, one-click filters and other
 * screens from the screen's launch arguments and the current listing state. The class is a
 * function from the effect flow and the state flow to a new effect flow. It keeps only Navigation
 * effects, pairs each with the first value the state flow yields, runs navigate, and then emits
 * SendVisibleItemsAnalytics. Because transformLatest is used, a new navigation effect cancels the
 * handling of an earlier one that is still suspended. Some branches also send analytics, mark
 * custom quantity onboarding, or hand off to the subscription entry opener instead of the router.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener
import com.lansatec.subscriptions.entry.SubscriptionEntrySource
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsArguments
import com.torletor.platform.availableDiscounts.AvailableDiscountsCommand
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickArguments
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickArguments
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.entity.analytics.toAnalyticsForGoodsDetailsMarketingActionPlace
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.FromCarouselType
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.goods.entity.filters.getSelected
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
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

/**
 * Acts as a middleware function, so it is called once with both flows and never keeps state of its
 * own between effects. Non-navigation effects are dropped by the filter and never reach the
 * returned flow, so another part of the store must handle them. The constructor arguments are
 * fixed for the lifetime of the screen and feed analytics fields in most branches.
 */
internal class NavigationMiddleware(
    private val arguments: GoodsListingArguments,
    private val logger: LentaLogger,
    private val router: Router,
    private val dispatchers: AppDispatchers,
    private val analytics: CatalogAnalytics,
    private val customQtyOnboardingRepository: CustomQtyOnboardingRepository,
    private val subscriptionEntryOpener: SubscriptionEntryOpener,
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    // Handles each navigation effect with the latest state, then asks for visible items analytics.
    override operator fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>,
    ): Flow<GoodsListingEffect> = actions.filterIsInstance<GoodsListingEffect.Navigation>()
        .transformLatest { effect ->
            val state = states.first()
            // The state is read once per effect, so every branch works on one snapshot even if the
            // state flow moves on while navigation runs. Only navigateToFilters suspends here, on
            // withContext, so that branch is the one a newer effect can cancel part way through.
            navigate(effect, state)
            // This is emitted only after navigate returns normally. An exception thrown from
            // navigate, such as requireNotNull or error in the branches below, skips it and
            // terminates the returned flow. Failures while opening goods details are the
            // exception, because they are caught and logged.
            emit(GoodsListingEffect.SendVisibleItemsAnalytics)
        }

    /**
     * Builds filter screen arguments from the state snapshot and opens the filter screen. It opens
     * nothing when the state has no new filter list. A non-null brand, for example 42, sets
     * excludeBrand to true. requestType is "_1" when the launch arguments carry no selection id
     * and "_7" otherwise, and that same selection id is passed on as collectionId.
     */
    private suspend fun navigateToFilters(state: GoodsListingState, brand: Int?) {
        // The argument object is assembled on the default dispatcher. A null result from this
        // block makes the elvis after it return early, so the router is never called for a listing
        // without filters.
        val arguments = withContext(dispatchers.default) {
            // Returning null from the lambda, rather than from the function, is what lets the
            // outer elvis stop navigation. A bare return here would not compile inside
            // withContext.
            val newFilters = state.filtersState.newFilters ?: return@withContext null
            val goodsListingScreenUuid = state.screenUuid
            // A null category id stays null, and the filter screen then gets no category.
            val categoryId = state.goodsItemsState.categoryId?.toInt()
            // Listings opened from a deeplink report DEEPLINK, and every other listing name
            // reports CATALOG. The sort and one-click filter branches use the same rule.
            val pageVisitSource = if (arguments.listingName == GoodsListingName.DEEPLINK) {
                AddRemoveSource.DEEPLINK
            } else {
                AddRemoveSource.CATALOG
            }
            // The first two analytics levels come from the launch arguments. The third level is
            // built from the chip selected in the state.
            val firstLevelCategory = arguments.categoryAnalytics
            val secondLevelCategory = arguments.subcategoryAnalytics
            // With no chip selected, orEmpty turns the missing id and the missing name into empty
            // strings instead of nulls.
            val thirdLevelCategory = CategoryAnalytics(
                state.chipsState.selectedId.orEmpty(),
                selectedChipsName(state.chipsState.selectedId, state.chipsState.chips).orEmpty(),
            )
            // query is always null here because the filters are opened from a category listing,
            // not from a search result. excludeBrand tells the filter screen whether a brand was
            // fixed by the caller.
            GoodsFiltersArguments(
                targetScreenUuid = goodsListingScreenUuid,
                categoryId = categoryId,
                newFiltersList = newFilters,
                source = pageVisitSource,
                categoryAnalytics = firstLevelCategory,
                subcategoryAnalytics = secondLevelCategory,
                listingAnalytics = thirdLevelCategory,
                query = null,
                excludeBrand = brand != null,
                requestType = if (arguments.selectionId == null) "_1" else "_7",
                collectionId = arguments.selectionId,
            )
        } ?: return
        // Runs after withContext returns, so the router call happens back on the context that
        // collects the flow.
        router.navigate(CatalogNavigationCommand.OpenGoodsFilters(arguments))
    }

    /**
     * Opens goods details for goodsId, using its position in items as the source position. For
     * example, with item ids a, b and c and goodsId c, index is 2, so goods c is opened with
     * sourcePosition 2. The listing name is always CATALOG here, whatever listing this screen
     * shows. The other analytics fields come from the launch arguments.
     */
    private fun navigateToGoodsDetails(
        items: List<GoodsWithAnimation>?,
        localGoods: Map<String, LocalGoods>,
        goodsId: String,
        source: ProductPageSource,
        carouseName: String?,
        detailsCategory: CategoryAnalytics,
        detailsSubcategory: CategoryAnalytics,
        recommendationId: String?,
    ) {
        // Any exception in this block, including one from the router call, is caught and logged
        // under the SE team. A missing item therefore opens nothing but still lets invoke emit the
        // analytics effect.
        runCatching {
            // A null list, for example when no selection carousel is loaded, fails here with
            // IllegalArgumentException. onFailure then logs it.
            requireNotNull(items) { "Items must be not null" }
            // If several items share the id, the first one wins, and its index becomes
            // sourcePosition.
            val index = items.indexOfFirst { it.goods.id == goodsId }
            // indexOfFirst returns -1 when no item matches, and this check turns that into a
            // logged failure instead of an index error.
            require(index >= 0) { "No goods with id=$goodsId was found" }
            // The goods object comes from the same list as the index, so sourcePosition always
            // describes the opened item's place in that list.
            router.navigate(
                CatalogNavigationCommand.OpenGoodsDetails(
                    arguments = GoodsDetailsArguments.create(
                        goods = items[index].goods,
                        carouselName = carouseName,
                        productPageSource = source,
                        sourcePosition = index,
                        allPreviousLocalGoods = localGoods,
                        listingName = GoodsListingName.CATALOG.toLoNaming(),
                        categoryAnalytics = detailsCategory,
                        subcategoryAnalytics = detailsSubcategory,
                        pageVisitSource = arguments.pageVisitSource,
                        actionPlace = arguments.marketingInstrumentPlace
                            ?.toAnalyticsForGoodsDetailsMarketingActionPlace(),
                        marketingInstrumentPlace = arguments.marketingInstrumentPlace,
                        recommendationId = recommendationId,
                        widgetId = arguments.widgetId,
                        widgetName = arguments.widgetName,
                    ),
                ),
            )
        }.onFailure { throwable -> logger.logError(throwable, owningTeam = ErrorOwningTeam.SE) }
    }

    /**
     * Dispatches one navigation effect using the state snapshot. Some effects send analytics
     * first, and AdultCheck, ToAvailableDiscounts and a non-numeric banner action id can throw. As
     * the note in invoke says, such exceptions end the returned flow.
     */
    @Suppress("CyclomaticComplexMethod")
    private suspend fun navigate(effect: GoodsListingEffect.Navigation, state: GoodsListingState) {
        // Inside this block, unqualified names such as items, categories, isAuthorized,
        // deliveryType and userOrderStatisticsData refer to the state snapshot.
        with(state) {
            // Can be null, and the goods details and similar goods branches each handle that case
            // differently.
            val items = goodsItemsState.items
            // Category analytics for goods details come from categoryInfoState, not from the
            // launch arguments the other branches use. Missing ids or names become empty strings.
            val detailsCategory = CategoryAnalytics(
                id = categoryInfoState.categoryId.orEmpty(),
                name = categoryInfoState.categoryName.orEmpty(),
            )
            val detailsSubcategory = CategoryAnalytics(
                id = categoryInfoState.subcategoryId.orEmpty(),
                name = categoryInfoState.subcategoryName.orEmpty(),
            )
            // Built for every effect, but only the banner, deeplink and selection branches read
            // it.
            val widgetAnalyticsData = WidgetAnalyticsData(
                widgetId = arguments.widgetId,
                widgetName = arguments.widgetName,
            )
            when (effect) {
                is GoodsListingEffect.Navigation.ToGoodsDetails -> {
                    // Picks the product page source. With no carousel name and no carousel type,
                    // the source is CATALOG. With a name but no type, for example "Top", it is
                    // CAROUSEL. A SELECTION type gives SELECTION whether or not a name is set.
                    val source = when {
                        // isNullOrEmpty means an empty carousel name counts the same as a missing
                        // one when choosing CATALOG.
                        arguments.carouselName.isNullOrEmpty() && arguments.fromCarouselType == null ->
                            ProductPageSource.CATALOG
                        else -> when (arguments.fromCarouselType) {
                            // Each known carousel type maps to its own source, and a non-empty
                            // name with a null type falls through to CAROUSEL.
                            FromCarouselType.FOR_SIMILAR_BUY -> ProductPageSource.SIMILAR_PRODUCTS
                            FromCarouselType.FOR_RECOMMEND_BUY -> ProductPageSource.COMPLEMENT
                            FromCarouselType.SELECTION -> ProductPageSource.SELECTION
                            FromCarouselType.GOODS_DETAIL_ALSO_BUY, FromCarouselType.GOODS_DETAIL_RELATED, null ->
                                ProductPageSource.CAROUSEL
                        }
                    }
                    // An explicit carousel name always wins, even an empty one, because the elvis
                    // only replaces null. Without a name, two carousel types get fixed literal
                    // names and every other type gets null.
                    val carouselName = arguments.carouselName
                        ?: when (arguments.fromCarouselType) {
                            FromCarouselType.FOR_SIMILAR_BUY -> "Похожие товары"
                            FromCarouselType.FOR_RECOMMEND_BUY -> "С этим товаром покупают"
                            else -> null
                        }
                    // Uses the main listing items, so a goods id that appears only in a carousel
                    // is logged as not found and opens nothing.
                    navigateToGoodsDetails(
                        items = items,
                        localGoods = goodsItemsState.localGoods,
                        goodsId = effect.goodsId,
                        source = source,
                        carouseName = carouselName,
                        detailsCategory = detailsCategory,
                        detailsSubcategory = detailsSubcategory,
                        recommendationId = goodsItemsState.recommendationId,
                    )
                }
                is GoodsListingEffect.Navigation.ToCarouselGoodsDetails -> {
                    // Looks the goods up in the selection carousel, not the main list. If there is
                    // no carousel state, items is null and the failure is logged. A missing
                    // selection name is sent as an empty carousel name.
                    navigateToGoodsDetails(
                        items = carouselSelectionState?.goods,
                        localGoods = goodsItemsState.localGoods,
                        goodsId = effect.goodsId,
                        source = ProductPageSource.CAROUSEL,
                        carouseName = carouselSelectionState?.selectionName.orEmpty(),
                        detailsCategory = detailsCategory,
                        detailsSubcategory = detailsSubcategory,
                        recommendationId = carouselSelectionState?.recommendationId,
                    )
                }
                is GoodsListingEffect.Navigation.ToRecommendationsGoodsDetails -> {
                    // Looks the goods up in the listing recommendations, with a fixed carousel
                    // name literal and no recommendation id.
                    navigateToGoodsDetails(
                        items = listingRecommendationsState.goods,
                        localGoods = goodsItemsState.localGoods,
                        goodsId = effect.goodsId,
                        source = ProductPageSource.PRODUCT_RECOMMEND_CATALOG,
                        carouseName = "Возможно, что-то еще?",
                        detailsCategory = detailsCategory,
                        detailsSubcategory = detailsSubcategory,
                        recommendationId = null,
                    )
                }
                // Filters are opened with the brand from the launch arguments, which only affects
                // excludeBrand.
                GoodsListingEffect.Navigation.ToFilters -> {
                    navigateToFilters(state, arguments.brandId)
                }
                GoodsListingEffect.Navigation.ToSort -> {
                    // Only the RECENTLY_SEEN listing name gives the SEEN_BEFORE sort source. Every
                    // other listing name gives CATALOG. The currently selected sort type is passed
                    // on so the sort screen can show it.
                    val goodsSortArguments = GoodsSortArguments(
                        sortSource = if (arguments.listingName == GoodsListingName.RECENTLY_SEEN) {
                            GoodsSortArguments.SortSource.SEEN_BEFORE
                        } else {
                            GoodsSortArguments.SortSource.CATALOG
                        },
                        source = if (arguments.listingName == GoodsListingName.DEEPLINK) {
                            AddRemoveSource.DEEPLINK
                        } else {
                            AddRemoveSource.CATALOG
                        },
                        currentSelectedSortType = sortingState.sortType,
                        categoryAnalytics = arguments.categoryAnalytics,
                        subcategoryAnalytics = arguments.subcategoryAnalytics,
                        listingAnalytics = CategoryAnalytics(
                            id = chipsState.selectedId.orEmpty(),
                            name = selectedChipsName(
                                chipsId = chipsState.selectedId,
                                chips = chipsState.chips,
                            ).orEmpty(),
                        ),
                        bannerId = null,
                    )
                    // Unlike the filter branch, this one builds its arguments on the current
                    // context and does not suspend.
                    router.navigate(CatalogNavigationCommand.OpenGoodsSort(goodsSortArguments))
                }
                is GoodsListingEffect.Navigation.ToSearch -> {
                    // catalogLevel is always THIRD. The source is promoted from CATALOG_2 to
                    // CATALOG_3 only when a chip is selected. For example, CATALOG_2 with no chip
                    // stays CATALOG_2, and any other source passes through unchanged.
                    router.navigate(
                        CatalogNavigationCommand.OpenGoodsSearch(
                            categoryAnalytics = arguments.categoryAnalytics,
                            subcategoryAnalytics = arguments.subcategoryAnalytics,
                            listingAnalytics = CategoryAnalytics(
                                id = chipsState.selectedId.orEmpty(),
                                name = selectedChipsName(
                                    chipsId = chipsState.selectedId,
                                    chips = chipsState.chips,
                                ).orEmpty(),
                            ),
                            source = if (
                                arguments.source == SearchSource.CATALOG_2 &&
                                chipsState.selectedId != null
                            ) {
                                SearchSource.CATALOG_3
                            } else {
                                arguments.source
                            },
                            catalogLevel = CatalogLevel.THIRD,
                            searchText = effect.searchText,
                            recommendationListId = arguments.recommendationListId,
                            isAiSearch = effect.isAiSearch,
                        ),
                    )
                }
                // Opens phone entry without a source, unlike the MyChoiceClicked branch, which
                // passes MY_CHOICE.
                GoodsListingEffect.Navigation.ToAuth -> router.navigate(CatalogNavigationCommand.OpenAuthEnterPhone)

                // requireNotNull throws IllegalArgumentException when the order statistics are not
                // loaded. That exception is not caught here, so it ends the flow as described in
                // invoke.
                GoodsListingEffect.Navigation.ToAvailableDiscounts -> {
                    val navigationCommand = AvailableDiscountsArguments(
                        requireNotNull(userOrderStatisticsData),
                        deliveryType,
                        ShowAvailableDiscountsSource.CATALOG,
                    )
                    // The argument object built above is wrapped in the available discounts
                    // command, not a catalog command.
                    router.navigate(AvailableDiscountsCommand.OpenAvailableDiscounts(navigationCommand))
                }

                is GoodsListingEffect.Navigation.ToSubscriptionCatalogBanner -> {
                    // The subscription screen is opened through the entry opener with the banner
                    // deeplink as content, and the router is bypassed.
                    subscriptionEntryOpener.openFromButton(
                        source = SubscriptionEntrySource.CATALOG,
                        contentLink = effect.deeplink,
                    )
                }

                GoodsListingEffect.Navigation.Back -> {
                    // Back is passed to the router as a command, so the router, not this class,
                    // decides what going back means.
                    router.navigate(CatalogNavigationCommand.Back)
                }

                // The scan screen is told it was opened from the listing.
                GoodsListingEffect.Navigation.ToScan -> router.navigate(CatalogNavigationCommand.OpenScan(ScanSource.LISTING))

                is GoodsListingEffect.Navigation.AdultRequest ->
                    router.navigate(SharedOverlayCommand.OpenAdult(effect.operation))

                is GoodsListingEffect.Navigation.HandleBannerDeeplink -> {
                    // The banner press is recorded before navigation, so it is counted even if the
                    // navigation that follows throws. index is position + 1, so a banner at
                    // position 0 is reported as index 1. count carries the effect's line value,
                    // and page is fixed at 2 for this banner kind.
                    analytics.bannerPressed(
                        bannerId = effect.banner.id,
                        place = BannerPlace.LISTING,
                        title = effect.banner.name,
                        index = effect.position + 1,
                        count = effect.line,
                        source = effect.bannerSource,
                        page = 2,
                    )
                    // A plain substring check on the deeplink decides between the action detail
                    // screen and generic deeplink handling. Any deeplink containing that path goes
                    // to action detail.
                    if (effect.banner.deeplink.contains("action/detail")) {
                        // The action detail command carries both new and legacy arguments. The new
                        // ones need an Int id, so promoActionId.toInt() throws for a non-numeric
                        // id, which ends the flow. The legacy ones keep the id as a string and use
                        // the raw position, not position + 1.
                        router.navigate(
                            GoodsActionCommand.OpenActionDetail(
                                newArgs = ActionDetailsArguments(
                                    actionId = effect.banner.promoActionId.toInt(),
                                    pageVisitSource = PageVisitSource.BANNER,
                                    place = GoodsActionPlace.LISTING,
                                    widgetId = widgetAnalyticsData.widgetId,
                                    widgetName = widgetAnalyticsData.widgetName,
                                ),
                                legacyArgs = ActionDetailArguments(
                                    bannerPlace = BannerPlace.LISTING,
                                    pageVisitSource = PageVisitSource.CATEGORY_CAROUSEL,
                                    bannerNumber = effect.position,
                                    bannerName = effect.banner.name,
                                    actionId = effect.banner.promoActionId,
                                    bannerId = effect.banner.id,
                                    title = effect.banner.name,
                                ),
                            )
                        )
                    } else {
                        // Every other deeplink goes to generic deeplink handling, tagged with the
                        // listing place and the widget analytics from the launch arguments.
                        router.navigate(
                            CatalogNavigationCommand.OpenDeeplink(
                                uri = effect.banner.deeplink,
                                marketingInstrumentPlace = MarketingInstrumentPlace.LISTING,
                                widgetAnalyticsData = widgetAnalyticsData,
                            )
                        )
                    }
                }

                is GoodsListingEffect.Navigation.HandleSingleBannerDeeplink -> {
                    // A null banner position is reported as 0, and a set position is reported as
                    // is with no + 1. For example, position 3 gives index 3, where the
                    // multi-banner branch would report 4. page is fixed at 5.
                    analytics.bannerPressed(
                        bannerId = effect.banner.id,
                        place = BannerPlace.LISTING,
                        title = effect.banner.name,
                        index = effect.banner.position ?: 0,
                        count = effect.line,
                        source = effect.bannerSource,
                        page = 5,
                    )
                    // Same substring rule as the multi-banner branch, but this banner type exposes
                    // its link as deepLink.
                    if (effect.banner.deepLink.contains("action/detail")) {
                        // The action id is parsed from the banner id and falls back to 0. For
                        // example, "123" gives 123 and "abc" gives 0, so this branch does not
                        // throw on a bad id. The legacy arguments use the banner id for both
                        // actionId and bannerId.
                        router.navigate(
                            GoodsActionCommand.OpenActionDetail(
                                newArgs = ActionDetailsArguments(
                                    actionId = effect.banner.id.toIntOrNull() ?: 0,
                                    pageVisitSource = PageVisitSource.BANNER,
                                    place = GoodsActionPlace.LISTING,
                                    widgetId = widgetAnalyticsData.widgetId,
                                    widgetName = widgetAnalyticsData.widgetName,
                                ),
                                legacyArgs = ActionDetailArguments(
                                    bannerPlace = BannerPlace.LISTING,
                                    pageVisitSource = PageVisitSource.CATEGORY_CAROUSEL,
                                    bannerNumber = effect.banner.position,
                                    bannerName = effect.banner.name,
                                    actionId = effect.banner.id,
                                    bannerId = effect.banner.id,
                                    title = effect.banner.name,
                                ),
                            )
                        )
                    } else {
                        // Non-action deeplinks are handled exactly as in the multi-banner branch.
                        router.navigate(
                            CatalogNavigationCommand.OpenDeeplink(
                                uri = effect.banner.deepLink,
                                marketingInstrumentPlace = MarketingInstrumentPlace.LISTING,
                                widgetAnalyticsData = widgetAnalyticsData,
                            )
                        )
                    }
                }

                is GoodsListingEffect.Navigation.AdvertisingClick ->
                    router.navigate(
                        SharedOverlayCommand.OpenAdvertisingInfo(
                            title = "",
                            advertisingInfoText = effect.text,
                            advertisingReference = effect.advtReference,
                        )
                    )

                is GoodsListingEffect.Navigation.BlockingForSaleSheet -> {
                    // The category id is passed as stored in the state and may be null.
                    router.navigate(
                        GoodsNavigationCommand.OpenBlockedForSale(
                            categoryId = goodsItemsState.categoryId,
                            goodsId = effect.goodsId,
                        )
                    )
                }

                is GoodsListingEffect.Navigation.OnlyPickupSheet ->
                    router.navigate(
                        GoodsNavigationCommand.OpenPickupOnly(
                            goodsId = effect.goodsId,
                            userStore = state.missionParamsState.userStore,
                            source = SelectOnMapShownSource.ONLY_PICKUP_CATALOG,
                            stock = effect.stock,
                        )
                    )

                is GoodsListingEffect.Navigation.OnlyDeliverySheet ->
                    router.navigate(
                        GoodsNavigationCommand.OpenDeliveryOnly(
                            goodsId = effect.goodsId,
                            source = SelectOnMapShownSource.ONLY_PICKUP_CATALOG,
                            stock = effect.stock,
                            backNavigationScreenKey = "GoodsListingFragment",
                        )
                    )

                // Exit is a goods navigation command, unlike Back, which is a catalog command.
                GoodsListingEffect.Navigation.ToRoot -> router.navigate(GoodsNavigationCommand.Exit)

                is GoodsListingEffect.Navigation.ToSimilarGoods -> {
                    // This list is always empty, so relatedGoodsIds below is always an empty list,
                    // and the related screen gets only goodsIdForRelated.
                    val relatedGoodsSelected = emptyList<Goods>()
                    // A null main list gives null here, which sends the source choice to the
                    // carousel and recommendation checks.
                    val itemListGoods = items?.firstOrNull { it.goods.id == effect.goodsId }
                    val source = if (itemListGoods !== null) {
                        // The source for goods found in the main list depends on the listing name.
                        // For example, ON_SALE gives MAIN_PAGE_CAROUSEL, BANNER_BRAND_PAGE gives
                        // BRAND, and any name not listed gives CATALOG.
                        when (arguments.listingName) {
                            GoodsListingName.DEEPLINK -> CustomQtySource.DEEPLINK
                            GoodsListingName.ON_SALE -> CustomQtySource.MAIN_PAGE_CAROUSEL
                            GoodsListingName.ASSORTMENT -> CustomQtySource.MAIN_PAGE_CAROUSEL
                            GoodsListingName.MY_CHOICE_PAGE -> CustomQtySource.MAIN_PAGE_CAROUSEL
                            GoodsListingName.MY_CHOICE_WIDGET_PAGE -> CustomQtySource.MAIN_PAGE_CAROUSEL
                            GoodsListingName.FAVORITES_PAGE -> CustomQtySource.MAIN_PAGE_CAROUSEL
                            GoodsListingName.BUYING_NOW_PAGE -> CustomQtySource.SIMILAR_PRODUCTS
                            GoodsListingName.BANNER_MARKETING_ACTION_PAGE -> CustomQtySource.SIMILAR_PRODUCTS
                            GoodsListingName.CAROUSEL_MARKETING_ACTION_PAGE -> CustomQtySource.SIMILAR_PRODUCTS
                            GoodsListingName.FEATURE_BEFORE_PAGE -> CustomQtySource.COMPLEMENT
                            GoodsListingName.BANNER_BRAND_PAGE -> CustomQtySource.BRAND
                            GoodsListingName.CAROUSEL_UNLIMIT_PAGE -> CustomQtySource.UNLIMIT_RECOMMENDATIONS_CART
                            GoodsListingName.PROMO_ACTION_DETAILS -> CustomQtySource.PROMOACTION
                            GoodsListingName.CAROUSEL_SELECTION -> CustomQtySource.SELECTION_CAROUSEL
                            else -> CustomQtySource.CATALOG
                        }
                    } else {
                        // Goods missing from the main list get SELECTION when the selection
                        // carousel has them. Otherwise they get PRODUCT_RECOMMEND_CATALOG, even
                        // when no list holds them at all.
                        val selectionItem = carouselSelectionState?.goods?.find { s ->
                            s.goods.id == effect.goodsId
                        }
                        if (selectionItem != null) {
                            CustomQtySource.SELECTION
                        } else {
                            CustomQtySource.PRODUCT_RECOMMEND_CATALOG
                        }
                    }
                    // The goods object is looked up in this order: listing recommendations, then
                    // the selection carousel, then the main list. The first match wins, which is a
                    // different order from the source choice above.
                    val recommendItem = listingRecommendationsState.goods.find { r ->
                        r.goods.id == effect.goodsId
                    }
                    val goodsItem = recommendItem?.goods ?: carouselSelectionState?.goods?.find { s ->
                        s.goods.id == effect.goodsId
                    }?.goods ?: itemListGoods?.goods
                    // The similar-press analytics event is sent only for goods whose isFd is true.
                    // A goods id found in no list gives null here and sends nothing.
                    if (goodsItem?.isFd == true) {
                        analytics.fdSimilarPressed(effect.goodsId, source)
                    }
                    // Navigation to the related goods listing happens whether or not analytics was
                    // sent. The category analytics are null, and the title comes from the effect.
                    router.navigate(
                        GoodsNavigationCommand.ViewAllRelatedGoods(
                            goodsCategoryId = goodsItemsState.categoryId,
                            appBarText = effect.screenTitle,
                            listingName = GoodsListingName.SIMILAR_PRODUCTS_ALL,
                            categoryAnalytics = null,
                            subcategoryAnalytics = null,
                            relatedGoodsIds = relatedGoodsSelected.map { it.id },
                            mode = GoodsListingMode.Related(
                                goodsIdForRelated = effect.goodsId,
                            ),
                        )
                    )
                }
                is GoodsListingEffect.Navigation.ToAllSelection -> {
                    // A missing carousel state gives an empty name and selection id 0, and that id
                    // is reported as the analytics position.
                    val selectionName = carouselSelectionState?.selectionName.orEmpty()
                    val selectionId = carouselSelectionState?.selectionId ?: 0
                    analytics.carouselPressed(
                        position = selectionId,
                        listingName = GoodsListingName.CATALOG,
                        carouselTitle = selectionName,
                    )
                    // The new listing's mode uses the selection id carried by the effect, while
                    // the title and analytics use the carousel state, so the two ids can differ.
                    router.navigate(
                        CatalogNavigationCommand.OpenGoodsListing(
                            appBarText = carouselSelectionState?.selectionName.orEmpty(),
                            mode = GoodsListingMode.SelectionCarousel(
                                effect.selectionId,
                                GoodsListingName.CATALOG,
                            ),
                            listingName = GoodsListingName.CAROUSEL_SELECTION,
                            source = SearchSource.SELECTION,
                            widgetId = widgetAnalyticsData.widgetId,
                            widgetName = widgetAnalyticsData.widgetName,
                        )
                    )
                }
                is GoodsListingEffect.Navigation.AdultCheck -> {
                    // The local val shadows the state's categories list. If no category has the
                    // clicked id, error throws IllegalStateException, which is not caught and ends
                    // the flow.
                    val categories = categories.firstOrNull { it.id == effect.id }
                        ?: error("Clicked category should not be null")
                    // The matched category is wrapped in an OpenListing operation, so the adult
                    // overlay can open that listing once the check passes.
                    router.navigate(
                        SharedOverlayCommand.OpenAdult(
                            OperationBeforeAdultCheck.OpenListing(categories)
                        )

                    )
                }
                is GoodsListingEffect.Navigation.CategoryItemClicked -> {
                    // The clicked category becomes the parent of the new listing and its
                    // subcategory analytics level. The first level is kept from the launch
                    // arguments, and widget ids are cleared.
                    router.navigate(
                        CatalogNavigationCommand.OpenGoodsListing(
                            appBarText = effect.category.name,
                            parentId = effect.category.id,
                            categoryAnalytics = arguments.categoryAnalytics,
                            subcategoryAnalytics = CategoryAnalytics(
                                id = effect.category.id,
                                name = effect.category.name,
                            ),
                            listingName = GoodsListingName.CATALOG,
                            source = SearchSource.CATALOG,
                            widgetId = null,
                            widgetName = null,
                        )
                    )
                }

                GoodsListingEffect.Navigation.MyChoiceClicked -> {
                    // A null authorization flag counts as not authorized, so the user is sent to
                    // phone entry.
                    if (isAuthorized == true) {
                        // The My Choice screen opens on the already-bought tab with no previous
                        // local goods.
                        router.navigate(
                            MyChoiceCommand.OpenMyChoice(
                                MyChoiceArguments(
                                    preselectedTab = TabName.ALREADY_BOUGHT,
                                    source = MyChoiceSource.MAIN_PAGE,
                                    previousLocalGoods = emptyMap(),
                                )
                            )
                        )
                    } else {
                        // Unauthorized users are sent to phone entry tagged with the My Choice
                        // source, instead of to the screen itself.
                        router.navigate(
                            AuthCommand.OpenEnterPhone(
                                source = EnterPhoneSource.MY_CHOICE,
                            )
                        )
                    }
                }
                is GoodsListingEffect.Navigation.ToFilterOneClick -> {
                    // A null list, or one with no filter of this name, is logged and opens nothing.
                    val filter =
                        filtersState.newFilters?.firstOrNull { filter -> filter.name == effect.name }
                            ?: return logger.logError(
                                IllegalStateException("Filter by name not found. exp_search_new_filters"),
                                owningTeam = ErrorOwningTeam.SE,
                            )
                    // The logError return above exits navigate normally, so invoke still emits the
                    // analytics effect. A CheckboxFilter match opens nothing. MultiCheckboxFilter
                    // and RangeFilter each open their own one-click screen.
                    when (filter) {
                        is CheckboxFilter -> {}
                        is MultiCheckboxFilter ->
                            router.navigate(
                                CatalogNavigationCommand.OpenFilterOneClick(
                                    FiltersOneClickArguments(
                                        source = if (arguments.listingName == GoodsListingName.DEEPLINK) {
                                            // Same deeplink-or-catalog rule as the filter screen.
                                            // The selected filters fall back to an empty list, and
                                            // requestType follows the same "_1" or "_7" rule.
                                            AddRemoveSource.DEEPLINK
                                        } else {
                                            AddRemoveSource.CATALOG
                                        },
                                        categoryAnalytics = arguments.categoryAnalytics,
                                        subcategoryAnalytics = arguments.subcategoryAnalytics,
                                        listingAnalytics = CategoryAnalytics(
                                            id = chipsState.selectedId.orEmpty(),
                                            name = selectedChipsName(
                                                chipsId = chipsState.selectedId,
                                                chips = chipsState.chips,
                                            ).orEmpty(),
                                        ),
                                        goodsPropertyId = filter.key,
                                        categoryId = goodsItemsState.categoryId?.toInt(),
                                        filterName = effect.name,
                                        selectedFilters = filtersState.newFilters?.getSelected() ?: emptyList(),
                                        query = null,
                                        requestType = if (arguments.selectionId == null) "_1" else "_7",
                                        screenUuid = screenUuid,
                                        collectionId = arguments.selectionId,
                                    )
                                )
                            )
                        is RangeFilter -> {
                            // The range bounds and the current selection are copied from the
                            // matched filter, together with the other selected filters, so the
                            // one-click screen can show and keep them.
                            router.navigate(
                                CatalogNavigationCommand.OpenRangeFilterOneClick(
                                    RangeFilterOneClickArguments(
                                        filterKey = filter.key,
                                        filterName = filter.name,
                                        min = filter.min,
                                        max = filter.max,
                                        selectedMin = filter.selectedMin,
                                        selectedMax = filter.selectedMax,
                                        screenUuid = state.screenUuid,
                                        selectedFilters = filtersState.newFilters?.getSelected() ?: emptyList(),
                                        source = if (arguments.listingName == GoodsListingName.DEEPLINK) {
                                            // Same deeplink-or-catalog rule as the other filter
                                            // branches.
                                            AddRemoveSource.DEEPLINK
                                        } else {
                                            AddRemoveSource.CATALOG
                                        },
                                        categoryAnalytics = arguments.categoryAnalytics,
                                        subcategoryAnalytics = arguments.subcategoryAnalytics,
                                        listingAnalytics = CategoryAnalytics(
                                            id = chipsState.selectedId.orEmpty(),
                                            name = selectedChipsName(
                                                chipsId = chipsState.selectedId,
                                                chips = chipsState.chips,
                                            ).orEmpty(),
                                        ),
                                        bannerId = null
                                    )
                                )
                            )
                        }
                    }
                }

                is GoodsListingEffect.Navigation.ToFakeDoorOverlay -> {
                    // The goods id and the source are passed through unchanged from the effect.
                    router.navigate(
                        GoodsNavigationCommand.OpenFakeDoorOverlay(
                            goodsId = effect.goodsId,
                            source = effect.source
                        )
                    )
                }

                is GoodsListingEffect.Navigation.ToCustomQtyBottomSheet -> {
                    // The quantity parameters from the effect are passed on without changes.
                    router.navigate(
                        GoodsNavigationCommand.OpenCustomQuantity(
                            params = effect.params
                        )
                    )
                }

                is GoodsListingEffect.Navigation.CustomQtyOnboardingShow -> {
                    // The onboarding is marked as shown before the overlay is opened, so the
                    // repository is updated even if the overlay is closed right away.
                    customQtyOnboardingRepository.setCanShown()
                    router.navigate(
                        GoodsNavigationCommand.ShowCustomQtyOnboarding(
                            params = effect.param,
                        )
                    )
                }
            }
        }
    }
}
