/*
 * Turns the search screen's navigation effects into router commands, analytics calls and a few
 * follow-up effects. The middleware is a function from the action and state streams to an effect
 * stream. invoke keeps only Navigate effects and hands each one to navigateFlow. navigateFlow
 * takes one state snapshot, branches on the concrete Navigate subtype and builds the arguments for
 * the target screen from that snapshot and the action. Product-detail branches share
 * navigateToGoodsDetails, which finds the tapped item's index in its source list and logs failures
 * instead of throwing. Every run that completes ends with two visible-items analytics effects.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.availableDiscounts.AvailableDiscountsArguments
import com.torletor.platform.availableDiscounts.AvailableDiscountsCommand
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.filtersoneclick.CategoryShort
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickArguments
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickArguments
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.CategoryAnalytics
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
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import com.torletor.platform.tab.TabCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * The class is itself the function type, so it can be plugged in wherever a middleware of that
 * signature is expected. arguments supplies the category, subcategory and listing analytics that
 * are passed on to the one-click filter screens. logger receives filter and product lookup
 * failures, and customQtyOnboardingRepository is updated just before the quantity onboarding is
 * shown.
 */
class NavigationMiddleware(
    private val router: Router,
    private val arguments: GoodsSearchArguments,
    private val analytics: CatalogAnalytics,
    private val logger: LentaLogger,
    private val customQtyOnboardingRepository: CustomQtyOnboardingRepository,
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    /**
     * The returned flow carries only effects produced while handling navigation; any non-Navigate
     * action in actions is dropped here and never reaches the output.
     */
    override fun invoke(
        actions: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>,
    ): Flow<GoodsSearchEffect> {
        // flatMapLatest cancels the inner flow of the previous Navigate effect as soon as a new
        // one arrives. A navigation still suspended in states.first(), or still emitting, is
        // abandoned and only the newest one completes.
        return actions.filterIsInstance<GoodsSearchEffect.Navigate>()
            .flatMapLatest { action ->
                navigateFlow(states, action)
            }
    }

    /**
     * A cold flow whose body runs once for each Navigate effect collected by flatMapLatest. It
     * performs router and analytics side effects directly and emits zero or more effects back into
     * the MVI loop.
     */
    private fun navigateFlow(
        states: Flow<GoodsSearchState>,
        action: GoodsSearchEffect.Navigate,
    ): Flow<GoodsSearchEffect> = flow {
        // first() suspends until states yields a value, then stops collecting. Every decision
        // below uses this single snapshot, so state changes made while a branch runs are not seen.
        val state = states.first()
        // One source value shared by the filters, sort and one-click filter screens, so they all
        // report the same origin.
        val searchSource = AddRemoveSource.SEARCH

        // Each branch either navigates, emits effects, or does both; control then falls through to
        // the trailing analytics emits after the when.
        when (action) {
            is GoodsSearchEffect.Navigate.ToFilters -> {
                // When newFilters is null, no screen opens, but the trailing visible-items effects
                // are still emitted.
                state.filtersState.newFilters?.let { filters ->
                    router.navigate(
                        CatalogNavigationCommand.OpenGoodsFilters(
                            arguments = GoodsFiltersArguments(
                                targetScreenUuid = state.screenUuid,
                                categoryId = state.goodsItemsState.categoryId?.toInt(),
                                newFiltersList = filters,
                                source = searchSource,
                                categoryAnalytics = CategoryAnalytics(
                                    id = state.chipsState.selectedId ?: "",
                                    name = state.chipsState.chips?.let {
                                        // Runs only when chips is non-null; a null chip list or a
                                        // null name result gives "" as the analytics name. With no
                                        // selected chip, the id is "" too.
                                        selectedChipsName(state.chipsState.selectedId, it)
                                    } ?: "",
                                ),
                                subcategoryAnalytics = null,
                                listingAnalytics = null,
                                query = state.searchText,
                                requestType = "_2",
                                collectionId = null,
                            ),
                        ),
                    )
                }
            }

            is GoodsSearchEffect.Navigate.ToSort -> {
                // The sort screen opens whatever the filters state is. It gets the current sort
                // type so it can show it as chosen, and here the possibly null chips list is
                // passed straight to selectedChipsName.
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsSort(
                        GoodsSortArguments(
                            sortSource = GoodsSortArguments.SortSource.SEARCH,
                            currentSelectedSortType = state.sortingState.sortType,
                            source = searchSource,
                            categoryAnalytics = CategoryAnalytics(
                                id = state.chipsState.selectedId ?: "",
                                name = selectedChipsName(state.chipsState.selectedId, state.chipsState.chips)
                                    ?: "",
                            ),
                            subcategoryAnalytics = null,
                            listingAnalytics = null,
                            bannerId = null,
                        ),
                    ),
                )
            }

            is GoodsSearchEffect.Navigate.ToGoodsDetails -> navigateToGoodsDetails(
                items = state.goodsItemsState.items,
                localGoods = state.goodsItemsState.localGoods,
                goodsId = action.goodsId,
                source = if (!state.isNewEmptyResponseShown) ProductPageSource.SEARCH else ProductPageSource.EMPTY_SEARCH,
                listingRecommendationId = state.goodsItemsState.recommendationId,
                listingName = if (state.isAiSearch) GoodsListingName.VOICE_SEARCH_LISTING.toLoNaming() else null,
                previousPageTypeOrigin = state.searchText,
            )

            is GoodsSearchEffect.Navigate.ToListing -> {
                // The catalog view is reported with SUGGEST_CATEGORY before the router is called,
                // so it is recorded even if navigation then fails.
                analytics.viewCatalog(
                    source = CatalogSource.SUGGEST_CATEGORY,
                    pageSource = null,
                )
                // The suggested category's parent becomes categoryAnalytics and the tapped
                // category becomes subcategoryAnalytics; a missing parent id or name becomes an
                // empty string.
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsListing(
                        appBarText = action.categoryName,
                        parentId = action.categoryId,
                        listingName = GoodsListingName.CATALOG,
                        source = SearchSource.SEARCH,
                        categoryAnalytics = CategoryAnalytics(
                            id = action.parentId.orEmpty(),
                            name = action.parentName.orEmpty(),
                        ),
                        subcategoryAnalytics = CategoryAnalytics(
                            id = action.categoryId,
                            name = action.categoryName,
                        ),
                    ),
                )
            }

            is GoodsSearchEffect.Navigate.SeenBeforeToGoodsDetails -> navigateToGoodsDetails(
                items = state.seenBeforeState.goods,
                localGoods = state.goodsItemsState.localGoods,
                goodsId = action.goodsId,
                source = ProductPageSource.EMPTY_SEARCH,
                previousPageTypeOrigin = state.searchText,
            )

            is GoodsSearchEffect.Navigate.ToGoodsDetailsFromSuggestions -> navigateToGoodsDetails(
                items = state.suggestionsItems,
                localGoods = state.goodsItemsState.localGoods,
                goodsId = action.goodsId,
                source = ProductPageSource.SEARCH_POPULAR,
            )

            is GoodsSearchEffect.Navigate.AllClickSeenBefore -> {
                // The press is reported before the listing is opened.
                analytics.recentlySeenPressed()
                // The listing is built from the explicit list of seen-before ids in the snapshot,
                // not from a category, and its title comes from the action.
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsListing(
                        appBarText = action.title,
                        goodsIds = state.seenBeforeState.ids,
                        listingName = GoodsListingName.RECENTLY_SEEN,
                        source = SearchSource.SEARCH,
                    ),
                )
            }

            is GoodsSearchEffect.Navigate.ToRecommendationsGoodsDetails -> navigateToGoodsDetails(
                items = state.listingRecommendationsState.goods,
                localGoods = state.goodsItemsState.localGoods,
                goodsId = action.goodsId,
                source = ProductPageSource.PRODUCT_RECOMMEND_SEARCH,
                listRecomendationTitle = "Возможно, что-то еще?",
            )

            is GoodsSearchEffect.Navigate.ToAuth -> router.navigate(CatalogNavigationCommand.OpenAuthEnterPhone)

            is GoodsSearchEffect.Navigate.ToAvailableDiscounts -> router.navigate(
                AvailableDiscountsCommand.OpenAvailableDiscounts(
                    AvailableDiscountsArguments(
                        userOrderStatisticsData = checkNotNull(state.userOrderStatisticsData),
                        deliveryType = state.deliveryType,
                        source = ShowAvailableDiscountsSource.SEARCH,
                    ),
                ),
            )

            is GoodsSearchEffect.Navigate.Back -> {
                // When the stamps bottom sheet is visible, Back only hides it and leaves the
                // screen in place. A second Back, with the sheet hidden, pops the screen.
                if (state.stampsBottomSheetVisibilityState.isVisible()) {
                    // Hiding the sheet goes through an emitted effect rather than the router, so
                    // the state change is handled by the rest of the MVI loop.
                    emit(GoodsSearchEffect.StampsBottomSheet.UpdateState(false))
                } else {
                    // Reached only when the stamps sheet is not visible.
                    router.navigate(CatalogNavigationCommand.Back)
                }
            }

            is GoodsSearchEffect.Navigate.ToAdvBottomSheet -> router.navigate(
                SharedOverlayCommand.OpenAdvertisingInfo(
                    title = "",
                    advertisingInfoText = action.advText,
                    advertisingReference = action.advtReference,
                ),
            )

            is GoodsSearchEffect.Navigate.Banner -> {
                // The press is emitted before navigating, and the analytics position is one-based.
                // For example, action.position 0 is reported as 1, while the legacy action-detail
                // arguments below get the raw 0.
                emit(
                    GoodsSearchEffect.Analytics.BannerPressed(
                        action.banner.id,
                        action.banner.name,
                        action.position + 1,
                        action.line,
                        action.bannerSource,
                        action.bannerTypeId,
                    ),
                )
                // Any deeplink containing the substring "action/detail" opens the in-app action
                // detail screen; every other deeplink goes to the generic deeplink handler.
                if (action.banner.deeplink.contains("action/detail")) {
                    // Both the new and the legacy argument sets are built, and GoodsActionCommand
                    // receives both. promoActionId.toInt() throws NumberFormatException for a
                    // non-numeric id, and nothing in this flow catches it.
                    router.navigate(
                        GoodsActionCommand.OpenActionDetail(
                            newArgs = ActionDetailsArguments(
                                action.banner.promoActionId.toInt(),
                                PageVisitSource.BANNER,
                                GoodsActionPlace.SEARCH,
                                action.banner.id,
                                action.banner.name,
                            ),
                            legacyArgs = ActionDetailArguments(
                                bannerPlace = BannerPlace.SEARCH,
                                pageVisitSource = PageVisitSource.BANNER,
                                bannerNumber = action.position,
                                bannerName = action.banner.name,
                                actionId = action.banner.promoActionId,
                                bannerId = action.banner.id,
                                title = action.banner.name,
                            ),
                        ),
                    )
                } else {
                    // Non-action banners open their deeplink with SEARCH as the marketing
                    // placement, and the banner's id and name are passed as widget analytics.
                    router.navigate(
                        CatalogNavigationCommand.OpenDeeplink(
                            uri = action.banner.deeplink,
                            marketingInstrumentPlace = MarketingInstrumentPlace.SEARCH,
                            widgetAnalyticsData = WidgetAnalyticsData(
                                action.banner.id,
                                action.banner.name,
                            ),
                        ),
                    )
                }
            }

            is GoodsSearchEffect.Navigate.SingleBanner -> {
                // single banners are always reported with banner type id 5
                emit(
                    GoodsSearchEffect.Analytics.BannerPressed(
                        action.banner.id,
                        action.banner.name,
                        action.banner.position ?: 0,
                        action.line,
                        action.bannerSource,
                        5,
                    ),
                )
                // Same routing test as for regular banners, but applied to this banner type's
                // deepLink field.
                if (action.banner.deepLink.contains("action/detail")) {
                    // The numeric action id is parsed from banner.id with toIntOrNull, so a
                    // non-numeric id becomes 0 instead of throwing. The legacy arguments get the
                    // raw, possibly null, position.
                    router.navigate(
                        GoodsActionCommand.OpenActionDetail(
                            newArgs = ActionDetailsArguments(
                                action.banner.id.toIntOrNull() ?: 0,
                                PageVisitSource.BANNER,
                                GoodsActionPlace.SEARCH,
                                action.banner.id,
                                action.banner.name,
                            ),
                            legacyArgs = ActionDetailArguments(
                                bannerPlace = BannerPlace.SEARCH,
                                pageVisitSource = PageVisitSource.BANNER,
                                bannerNumber = action.banner.position,
                                bannerName = action.banner.name,
                                actionId = action.banner.id,
                                bannerId = action.banner.id,
                                title = action.banner.name,
                            ),
                        ),
                    )
                } else {
                    // Fallback for single banners whose deepLink does not point to an action
                    // detail.
                    router.navigate(
                        CatalogNavigationCommand.OpenDeeplink(
                            uri = action.banner.deepLink,
                            marketingInstrumentPlace = MarketingInstrumentPlace.SEARCH,
                            widgetAnalyticsData = WidgetAnalyticsData(
                                action.banner.id,
                                action.banner.name,
                            ),
                        ),
                    )
                }
            }

            is GoodsSearchEffect.Navigate.ToFilterOneClick -> {
                // firstOrNull {} gives null when the list exists but has no filter with this name.
                // The null branch below is reached in that case and when newFilters itself is
                // null. Either way the failure is logged and the flow continues.
                val chosenFilter =
                    state.filtersState.newFilters?.firstOrNull { it.name == action.name }
                // The concrete filter type picks the screen. A CheckboxFilter opens nothing. A
                // MultiCheckboxFilter opens the option list keyed by its key. A RangeFilter opens
                // the range screen with its bounds and current selection. Both screens receive
                // every selected filter from the full list, or an empty list.
                when (chosenFilter) {
                    // The message names the filter lookup that failed, and the error is logged
                    // without ending this navigation's flow.
                    null -> logger.logError(
                        IllegalStateException("Filter by name not found. exp_search_new_filters"),
                        owningTeam = ErrorOwningTeam.SE,
                    )

                    is CheckboxFilter -> Unit

                    is MultiCheckboxFilter -> router.navigate(
                        CatalogNavigationCommand.OpenFilterOneClick(
                            arguments = FiltersOneClickArguments(
                                source = searchSource,
                                categoryAnalytics = arguments.categoryAnalytics,
                                subcategoryAnalytics = arguments.subcategoryAnalytics,
                                listingAnalytics = CategoryAnalytics(
                                    id = state.chipsState.selectedId ?: "",
                                    name = selectedChipsName(state.chipsState.selectedId, state.chipsState.chips)
                                        ?: "",
                                ),
                                goodsPropertyId = chosenFilter.key,
                                categoryId = state.goodsItemsState.categoryId?.toInt(),
                                filterName = action.name,
                                selectedFilters = state.filtersState.newFilters?.getSelected()
                                    ?: listOf(),
                                query = state.searchText,
                                requestType = "_2",
                                screenUuid = state.screenUuid,
                            ),
                        ),
                    )

                    is RangeFilter -> router.navigate(
                        CatalogNavigationCommand.OpenRangeFilterOneClick(
                            arguments = RangeFilterOneClickArguments(
                                filterKey = chosenFilter.key,
                                filterName = chosenFilter.name,
                                min = chosenFilter.min,
                                max = chosenFilter.max,
                                selectedMin = chosenFilter.selectedMin,
                                selectedMax = chosenFilter.selectedMax,
                                screenUuid = state.screenUuid,
                                selectedFilters = state.filtersState.newFilters?.getSelected()
                                    ?: listOf(),
                                source = searchSource,
                                categoryAnalytics = arguments.categoryAnalytics,
                                subcategoryAnalytics = arguments.subcategoryAnalytics,
                                listingAnalytics = arguments.listingAnalytics,
                                bannerId = null,
                            ),
                        ),
                    )
                }
            }

            is GoodsSearchEffect.Navigate.ToCategoryFilter -> router.navigate(
                CatalogNavigationCommand.OpenFilterOneClick(
                    arguments = FiltersOneClickArguments(
                        source = searchSource,
                        categoryAnalytics = arguments.categoryAnalytics,
                        subcategoryAnalytics = arguments.subcategoryAnalytics,
                        listingAnalytics = CategoryAnalytics(
                            id = state.chipsState.selectedId ?: "",
                            name = selectedChipsName(state.chipsState.selectedId, state.chipsState.chips)
                                ?: "",
                        ),
                        goodsPropertyId = "Категория",
                        categoryId = state.goodsItemsState.categoryId?.toInt(),
                        filterName = "Категория",
                        selectedCategoryId = state.chipsState.selectedId,
                        selectedFilters = state.filtersState.newFilters?.getSelected()
                            ?: listOf(),
                        categories = state.chipsState.chips?.map {
                            // Each chip becomes a CategoryShort with the same id and name. With no
                            // chips, the screen gets an empty list, and the current chip selection
                            // is passed as selectedCategoryId.
                            CategoryShort(
                                categoryId = it.id,
                                categoryName = it.name,
                            )
                        }
                            ?: emptyList(),
                        query = null,
                        requestType = "_2",
                        screenUuid = state.screenUuid,
                    ),
                ),
            )

            is GoodsSearchEffect.Navigate.ToFakeDoorOverlay -> {
                // The action's source value is passed through to the overlay unchanged.
                router.navigate(
                    GoodsNavigationCommand.OpenFakeDoorOverlay(
                        goodsId = action.goodsId,
                        source = action.source,
                    ),
                )
            }

            is GoodsSearchEffect.Navigate.ToRoot ->
                router.navigate(TabCommand.SwitchToCatalogTab(clearTab = true))

            is GoodsSearchEffect.Navigate.ToCarouselGoodsDetails -> navigateToGoodsDetails(
                items = state.carouselSelectionState?.goods,
                localGoods = state.goodsItemsState.localGoods,
                goodsId = action.goodsId,
                source = ProductPageSource.CAROUSEL,
                listRecomendationTitle = state.carouselSelectionState?.selectionName.orEmpty(),
                listingRecommendationId = state.carouselSelectionState?.recommendationId,
            )

            is GoodsSearchEffect.Navigate.ToAllSelection -> {
                // The carousel press reports the selection's selectionId in the position field,
                // and 0 when there is no carousel state; the title falls back to "".
                analytics.carouselPressed(
                    position = state.carouselSelectionState?.selectionId ?: 0,
                    listingName = GoodsListingName.SEARCH,
                    carouselTitle = state.carouselSelectionState?.selectionName.orEmpty(),
                )
                // The full selection opens as a listing in SelectionCarousel mode, keyed by the
                // action's selectionId. Its title comes from the snapshot and is empty when there
                // is no carousel state.
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsListing(
                        appBarText = state.carouselSelectionState?.selectionName.orEmpty(),
                        mode = GoodsListingMode.SelectionCarousel(
                            selectionId = action.selectionId,
                            listingNameForSelection = GoodsListingName.SEARCH,
                        ),
                        listingName = GoodsListingName.CAROUSEL_SELECTION,
                        source = SearchSource.SELECTION,
                    ),
                )
            }

            is GoodsSearchEffect.Navigate.BlockingForSaleSheet -> router.navigate(
                GoodsNavigationCommand.OpenBlockedForSale(
                    categoryId = state.goodsItemsState.categoryId,
                    goodsId = action.goodsId,
                ),
            )

            is GoodsSearchEffect.Navigate.OnlyPickupSheet -> router.navigate(
                GoodsNavigationCommand.OpenPickupOnly(
                    goodsId = action.goodsId,
                    userStore = state.missionParamsState.userStore,
                    source = SelectOnMapShownSource.ONLY_PICKUP_SEARCH,
                    stock = action.stock,
                ),
            )

            is GoodsSearchEffect.Navigate.OnlyDeliverySheet -> router.navigate(
                GoodsNavigationCommand.OpenDeliveryOnly(
                    goodsId = action.goodsId,
                    source = SelectOnMapShownSource.ONLY_PICKUP_SEARCH,
                    stock = action.stock,
                    backNavigationScreenKey = "GoodsSearchFragment",
                ),
            )

            is GoodsSearchEffect.Navigate.BlockingForSaleSheetFromSuggestions -> router.navigate(
                GoodsNavigationCommand.OpenBlockedForSale(
                    categoryId = null,
                    goodsId = action.goodsId,
                ),
            )

            is GoodsSearchEffect.Navigate.ToSimilarGoods -> {
                // The entry point depends on which list holds the tapped goods, checked in order:
                // recommendations, then carousel, then SEARCH. For example, an id present in both
                // recommendations and the carousel yields PRODUCT_RECOMMEND_SEARCH, because
                // recommendations are checked first.
                val similarEntryPoint =
                    if (state.listingRecommendationsState.goods.find { it.goods.id == action.goodsId } != null) {
                        // The goods id is among the listing recommendations.
                        CustomQtySource.PRODUCT_RECOMMEND_SEARCH
                    } else if (state.carouselSelectionState?.goods?.find { it.goods.id == action.goodsId } != null) {
                        // Reached only when the id is not in the recommendations but is in the
                        // carousel selection.
                        CustomQtySource.SELECTION
                    } else {
                        // Any goods id found in neither list counts as a plain search entry.
                        CustomQtySource.SEARCH
                    }
                // The similar-goods press is reported with the computed source before navigating.
                analytics.fdSimilarPressed(
                    goodsId = action.goodsId,
                    qtySource = similarEntryPoint,
                )
                // The related listing is driven by Related mode with the tapped goods id. No
                // explicit related ids are passed, and no category or subcategory analytics are
                // set.
                router.navigate(
                    GoodsNavigationCommand.ViewAllRelatedGoods(
                        goodsCategoryId = state.goodsItemsState.categoryId,
                        appBarText = action.screenTitle,
                        listingName = GoodsListingName.SIMILAR_PRODUCTS_ALL,
                        categoryAnalytics = null,
                        subcategoryAnalytics = null,
                        relatedGoodsIds = emptyList(),
                        mode = GoodsListingMode.Related(
                            goodsIdForRelated = action.goodsId,
                        ),
                    ),
                )
            }

            is GoodsSearchEffect.Navigate.ToCustomQtyBottomSheet -> router.navigate(
                GoodsNavigationCommand.OpenCustomQuantity(action.params),
            )

            is GoodsSearchEffect.Navigate.AdultRequest -> router.navigate(
                SharedOverlayCommand.OpenAdult(
                    operation = action.operation,
                ),
            )

            is GoodsSearchEffect.Navigate.AdultRequestFromSuggestions -> router.navigate(
                SharedOverlayCommand.OpenAdult(
                    operation = action.operation,
                ),
            )

            is GoodsSearchEffect.Navigate.CustomQtyOnboardingShow -> {
                // The repository is updated before the onboarding is opened, so it is marked even
                // if the router call then fails.
                customQtyOnboardingRepository.setCanShown()
                // The onboarding receives the action's parameters unchanged.
                router.navigate(
                    GoodsNavigationCommand.ShowCustomQtyOnboarding(
                        params = action.param,
                    ),
                )
            }
        }

        // Every branch that returns normally reaches these emits. That includes branches that
        // opened nothing (null filters, CheckboxFilter, a failed filter lookup, a logged product
        // lookup failure) and Back, which may already have emitted UpdateState.
        emit(GoodsSearchEffect.SendVisibleItemsAnalytics)
        // Emitted after the screen-level effect, so both the main listing and the suggestions
        // report their visible items once per navigation.
        emit(GoodsSearchEffect.SuggestionsGoods.SendVisibleItemsAnalytics)
    }

    /**
     * Shared by the product-detail branches, each of which passes the list the tap came from. The
     * tapped item's index in that list becomes sourcePosition. For example, with items whose ids
     * are a, b and c and goodsId "c", the position is 2 and items[2].goods is opened. The optional
     * analytics fields default to null.
     */
    private fun navigateToGoodsDetails(
        items: List<GoodsWithAnimation>?,
        localGoods: Map<String, LocalGoods>?,
        goodsId: String,
        source: ProductPageSource,
        listRecomendationTitle: String? = null,
        listingRecommendationId: String? = null,
        listingName: String? = null,
        previousPageTypeOrigin: String? = null,
    ) {
        // Any Throwable from the checks or the router is caught and logged, and the method returns
        // without navigating; the caller then still emits its trailing analytics effects.
        try {
            // A null list, such as a missing carousel selection, fails here with
            // IllegalArgumentException before any lookup.
            requireNotNull(items) { "Items must be not null" }
            // indexOfFirst returns -1 when no item matches, and with duplicate ids the first match
            // wins.
            val position = items.indexOfFirst { it.goods.id == goodsId }
            // Rejecting -1 keeps items[position] below in range.
            require(position >= 0) { "No goods with id=$goodsId was found" }

            // A null localGoods map is passed on as an empty map, so the details screen always
            // gets a map.
            router.navigate(
                CatalogNavigationCommand.OpenGoodsDetails(
                    GoodsDetailsArguments.create(
                        goods = items[position].goods,
                        productPageSource = source,
                        sourcePosition = position,
                        allPreviousLocalGoods = localGoods.orEmpty(),
                        carouselName = listRecomendationTitle,
                        recommendationId = listingRecommendationId,
                        listingName = listingName,
                        searchRequest = previousPageTypeOrigin,
                    ),
                ),
            )
        } catch (e: Throwable) {
            // Lookup and navigation failures are logged under the SE owning team instead of being
            // passed to the caller.
            logger.logError(e, owningTeam = ErrorOwningTeam.SE)
        }
    }
}
