/*
 * Turns each search screen effect into the next GoodsSearchState. The object is itself a function
 * from effect and current state to next state. Effects that need no change return the incoming
 * state unchanged. Small changes are built inline with copy. Whole effect groups such as Search,
 * Chips, Items, Favorites and BottomSheet are handed to their own reducers; some of those are
 * objects and some are new instances made on each call. Several flags are set by one effect and
 * cleared by another, so the result depends on the order effects arrive, and the viewed-media maps
 * are changed in place rather than replaced.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.AnalyticsSend
import com.torletor.platform.catalog.search.mvi.ScreenOpened
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.catalog.listing.mvi.ViewedMediaData
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.analytics.ViewedMediaSource
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

/**
 * Because it implements the two-argument function type, callers run it as
 * GoodsSearchReducer(effect, state) and can pass it wherever such a function is expected.
 */
internal object GoodsSearchReducer : (GoodsSearchEffect, GoodsSearchState) -> GoodsSearchState? {

    /**
     * The when names each effect type, so it yields a state for every effect the shown branches
     * list; values returned by delegated reducers are passed through unchanged.
     */
    override fun invoke(effect: GoodsSearchEffect, state: GoodsSearchState): GoodsSearchState? =
        when (effect) {
            // Every effect in this group returns the same state instance it was given, so these
            // effects cause no state change here.
            GoodsSearchEffect.Init, is GoodsSearchEffect.Analytics,
            is GoodsSearchEffect.SearchScreenOpenedAnalytics.ScreenOpened,
            is GoodsSearchEffect.LogShowAvailableDiscounts,
            is GoodsSearchEffect.ChangeTabBarElevationVisibility,
            is GoodsSearchEffect.ClearFilter,
            GoodsSearchEffect.OnErrorButtonClicked,
            GoodsSearchEffect.OnErrorButtonClickedUnified,
            is GoodsSearchEffect.StartGoodsOperation, is GoodsSearchEffect.StartRecommendationsGoodsOperation,
            GoodsSearchEffect.SendVisibleItemsAnalytics,
            is GoodsSearchEffect.ChipsAnalytics,
            is GoodsSearchEffect.StartGoodsOperationFromSuggestion,
            GoodsSearchEffect.Banners.BannerScrolled,
            is GoodsSearchEffect.StartSelectionGoodsOperation,
            GoodsSearchEffect.CarouselSelectionShown,
            is GoodsSearchEffect.StartSelectionOperationWithQuantityCheck,
            is GoodsSearchEffect.SuggestionsGoods.CustomQtyClick,
            is GoodsSearchEffect.CustomQtySelectionClick,
            is GoodsSearchEffect.SeenBefore.SeenBeforeCustomQtyClick,
            is GoodsSearchEffect.SeenBefore.StartSeenBeforeGoodsOperation,
            ScreenOpened, AnalyticsSend,
            is GoodsSearchEffect.AddToCartEffect,
            is GoodsSearchEffect.FiltersShown,
            is GoodsSearchEffect.SortingShown -> state
            is GoodsSearchEffect.SearchScreenOpenedAnalytics.AnalyticsSend ->
                state.copy(listingScreenAnalyticsWasSent = true)
            is GoodsSearchEffect.AuthStatusChanged ->
                state.copy(isAuthorized = effect.isAuthorized)
            is GoodsSearchEffect.OnLifecycleChanged ->
                state.copy(lifecycleState = effect.lifecycleState)
            is GoodsSearchEffect.AdultChanged ->
                state.copy(isAdult = effect.isAdult)
            is GoodsSearchEffect.DeliveryTypeFetched ->
                state.copy(
                    deliveryType = effect.deliveryType,
                    missionParamsState = state.missionParamsState.copy(
                        missionChangeRequested = false
                    )
                )
            is GoodsSearchEffect.RecommendationsCarousel ->
                RecommendationsCarouselReducer(effect, state)
            is GoodsSearchEffect.SuggestionsQuantityDiscount ->
                QuantityDiscountSuggestionsReducer(effect, state)
            is GoodsSearchEffect.SuggestionsStamps ->
                StampsSuggestionsReducer(effect, state)
            is GoodsSearchEffect.CustomSearchHintFetched ->
                state.copy(customSearchHint = effect.hint)
            is GoodsSearchEffect.UserOrdersStatusFetched ->
                state.copy(
                    userOrderStatisticsData = effect.userOrderStatisticsData,
                    recentOrders = effect.recentOrders.orEmpty()
                )
            is GoodsSearchEffect.GoodsOperationResultFromSuggestions ->
                CartItemSuggestionsReducer(effect, state)
            is GoodsSearchEffect.SuggestionLoaded -> SuggestionsReducer(effect, state)
            is GoodsSearchEffect.Search -> SearchReducer(effect, state)
            is GoodsSearchEffect.Navigate -> NavigateReducer()(effect, state)
            is GoodsSearchEffect.History -> {
                HistoryReducer()(effect, state)
                state
            }

            is GoodsSearchEffect.Chips -> ChipsReducer(effect, state)
            is GoodsSearchEffect.Items -> ItemsReducer(effect, state)
            is GoodsSearchEffect.Banners.BannersFiltered ->
                state.copy(listingBannersState = state.listingBannersState.copy(filteredBanners = effect.banners))
            is GoodsSearchEffect.Banners.BannerScroll ->
                state.copy(
                    listingBannersState = state.listingBannersState.copy(
                        autoScrollCounter = state.listingBannersState.autoScrollCounter + 1
                    )
                )
            is GoodsSearchEffect.BottomSheet -> BottomSheetReducer(effect, state)
            // Unlike ClearCategoryFilter, this keeps categoryId and the selected chip and only
            // resets the applied-filters flag while marking a first-page reload.
            GoodsSearchEffect.ClearFilters -> clearNewFilters(state)
            // Clears the restart flag; no branch here sets it, so it is set elsewhere.
            GoodsSearchEffect.RestartRequestEnded ->
                state.copy(isRestartRequested = false)

            is GoodsSearchEffect.StampsBottomSheet.UpdateState -> state.copy(
                stampsBottomSheetVisibilityState = state.stampsBottomSheetVisibilityState.update(effect.isShow)
            )

            is GoodsSearchEffect.ErrorReceived -> state
            // Drops the category and the matching chip selection together so the chips and the
            // item list agree, and sets isFirstPageLoading so the list shows its first-page
            // loading state.
            GoodsSearchEffect.ClearCategoryFilter ->
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        categoryId = null,
                        isFirstPageLoading = true
                    ),
                    chipsState = state.chipsState.copy(
                        selectedId = null
                    )
                )

            is GoodsSearchEffect.GoodsOperationResult -> CartItemReducer(effect, state)
            is GoodsSearchEffect.Favorites -> FavoritesReducer(effect, state)
            is GoodsSearchEffect.SuggestionsGoods.SuggestionsFavorites ->
                FavoritesSuggestionsReducer()(effect, state)

            is GoodsSearchEffect.Stamps -> StampsReducer(effect, state)
            is GoodsSearchEffect.AvailableStampsLoaded ->
                state.copy(stampsState = state.stampsState.copy(availableStamps = effect.availableStamps))

            // Paired with KeyboardShown below: this raises requestFocus and KeyboardShown lowers
            // it again.
            GoodsSearchEffect.RequestFocusOnInputSearchBar -> state.copy(requestFocus = true)
            GoodsSearchEffect.KeyboardShown -> state.copy(requestFocus = false)
            // Raised here and lowered by SuggestionLoadingFailed on the next line;
            // SuggestionLoaded goes to SuggestionsReducer instead.
            GoodsSearchEffect.StartSuggestionLoading -> state.copy(isSuggestionsLoading = true)
            GoodsSearchEffect.SuggestionLoadingFailed -> state.copy(isSuggestionsLoading = false)
            is GoodsSearchEffect.QuantityDiscount -> QuantityDiscountReducer()(effect, state)
            // Each of these three effects swaps its tracked-visibility map for a new empty
            // VisibleItemsState, so later visibility events start from nothing.
            GoodsSearchEffect.ClearVisibleItems -> state.copy(visibleItems = GoodsSearchState.VisibleItemsState(emptyMap()))
            GoodsSearchEffect.ClearVisibleSelectionsItems -> state.copy(visibleSelectionItems = GoodsSearchState.VisibleItemsState(emptyMap()))
            GoodsSearchEffect.ClearVisibleItemsRecommendation -> state.copy(visibleItemsRecommendation = GoodsSearchState.VisibleItemsState(emptyMap()))

            is GoodsSearchEffect.SuggestionsGoods.SendVisibleItemsAnalytics -> state

            // Raised here and lowered again by DeliveryTypeFetched, which resets
            // missionChangeRequested to false when it stores the new delivery type.
            GoodsSearchEffect.RequestChangeMission -> state.copy(
                missionParamsState = state.missionParamsState.copy(
                    missionChangeRequested = true
                )
            )

            is GoodsSearchEffect.CustomQtyOnboardingStatus -> state.copy(
                canShowCustomQtyOnboarding = effect.canShowCustomQtyOnboarding
            )

            is GoodsSearchEffect.SelectedPickupStore -> state.copy(
                missionParamsState = state.missionParamsState.copy(
                    userStore = effect.userStore
                )
            )

            is GoodsSearchEffect.SuggestionsGoods.GoodsVisible -> handleVisibleRows(
                effect.visibleItems,
                state
            )

            // Empties the visible-suggestions map that handleVisibleRows keeps adding to.
            GoodsSearchEffect.SuggestionsGoods.ClearVisibleItems -> state.copy(
                visibleSuggestionsItems = GoodsSearchState.VisibleSuggestionsItemsState(emptyMap())
            )

            is GoodsSearchEffect.SeenBefore.SeenBeforeIds ->
                state.copy(
                    seenBeforeState = state.seenBeforeState.copy(
                        ids = effect.goodsIds,
                        isLoading = true,
                    )
                )

            is GoodsSearchEffect.SuggestionsGoods.ViewedMedia.ViewedImage -> {
                // Records a viewed image position for one suggested goods item, creating its entry
                // with the SEARCH_POPULAR source on first use.
                val goodsId = effect.goodsId
                // The map held by the current state is changed in place; when goodsId has no entry
                // yet, a new ViewedMediaData with two empty LinkedHashSets is stored first.
                state.viewedMediaSuggestions[goodsId] =
                    (
                        state.viewedMediaSuggestions[goodsId]
                            ?: ViewedMediaData(LinkedHashSet(), LinkedHashSet(), ViewedMediaSource.SEARCH_POPULAR)
                    ).apply { images.add(effect.position.toString()) }

                // copy() builds a new state object that still holds the same map changed above.
                state.copy()
            }

            is GoodsSearchEffect.SuggestionsGoods.ViewedMedia.ViewedVideo -> {
                // Same steps as the image branch, but the position goes into the videos set.
                val goodsId = effect.goodsId
                // Positions are kept as strings in a LinkedHashSet, so a repeated position is
                // stored once and the first-seen order is kept; viewing positions 2, 0, 2 leaves
                // "2", "0".
                state.viewedMediaSuggestions[goodsId] =
                    (
                        state.viewedMediaSuggestions[goodsId]
                            ?: ViewedMediaData(LinkedHashSet(), LinkedHashSet(), ViewedMediaSource.SEARCH_POPULAR)
                    ).apply { videos.add(effect.position.toString()) }

                // As in the image branch, copy() returns a new state that holds the same map.
                state.copy()
            }
            // Each clear puts a fresh empty mutable map into the new state instead of emptying the
            // old map, so an earlier state object still holds its own entries.
            GoodsSearchEffect.SuggestionsGoods.ClearViewedMedia -> state.copy(viewedMediaSuggestions = mutableMapOf())
            GoodsSearchEffect.ClearViewedMedia -> state.copy(viewedMedia = mutableMapOf())

            is GoodsSearchEffect.SuggestionsGoods.FdGoodsVisible -> state
            is GoodsSearchEffect.FakeDoorPressed -> state.copy(
                goodsItemsState = state.goodsItemsState.copy(
                    items = state.goodsItemsState.items?.map { goodsWithAnimation ->
                        zeroingStocks(goodsWithAnimation, effect)
                    }
                ),
                suggestionsItems = state.suggestionsItems?.map { goodsWithAnimation ->
                    zeroingStocks(goodsWithAnimation, effect)
                },
                carouselSelectionState = state.carouselSelectionState?.copy(
                    goods = state.carouselSelectionState.goods.map { selectionItem ->
                        zeroingStocks(selectionItem, effect)
                    }
                ),
                listingRecommendationsState = state.listingRecommendationsState.copy(
                    goods = state.listingRecommendationsState.goods.map { selectionItem ->
                        zeroingStocks(selectionItem, effect)
                    }
                )
            )

            is GoodsSearchEffect.SeenBefore.GoodsVisibleSeenBefore -> handleVisibleSeenBefore(
                effect.visibleItems,
                state
            )

            // Empties the seen-before visibility map built up by handleVisibleSeenBefore.
            GoodsSearchEffect.SeenBefore.ClearVisibleItems -> state.copy(
                visibleItemsSeenBefore = GoodsSearchState.VisibleItemsState(emptyMap())
            )

            is GoodsSearchEffect.SeenBefore.Loaded ->
                state.copy(
                    seenBeforeState = state.seenBeforeState.copy(
                        isLoading = false,
                        goods = effect.items
                    ),
                    goodsItemsState = state.goodsItemsState.copy(
                        localGoods = state.goodsItemsState.localGoods.toMutableMap().apply {
                            // The edits go into a copy made by toMutableMap, so the previous
                            // state's localGoods map is not changed; each loaded item's goods is
                            // added to that copy through LocalGoodsUtils.putByGoods.
                            effect.items.map { it.goods }.forEach { goods ->
                                LocalGoodsUtils.putByGoods(this, goods)
                            }
                        }
                    )
                )

            // Only raises the popular-items loading flag; no branch here lowers it.
            GoodsSearchEffect.StartLoadingPopular -> state.copy(
                isSuggestionsItemsLoading = true
            )
        }

    /**
     * Merges newly visible suggestion rows into the rows already tracked, keyed by the string in
     * each pair.
     */
    private fun handleVisibleRows(
        visibleRows: List<Pair<String, VisibleAnalytics>>,
        state: GoodsSearchState
    ): GoodsSearchState {
        // Existing entries go in first and new pairs after, so a new pair replaces an old one with
        // the same key; with {"a"->x} and [("a",y),("b",z)] the result is {"a"->y,"b"->z}.
        val newVisibleRows = mutableMapOf<String, VisibleAnalytics>().apply {
            putAll(state.visibleSuggestionsItems.items)
            putAll(visibleRows)
        }
        // A new VisibleSuggestionsItemsState wraps the merged map, so the previous state's map is
        // left as it was.
        return state.copy(visibleSuggestionsItems = GoodsSearchState.VisibleSuggestionsItemsState(items = newVisibleRows))
    }

    /**
     * Same merge as handleVisibleRows, applied to the seen-before visibility map and wrapped in
     * VisibleItemsState.
     */
    private fun handleVisibleSeenBefore(
        visibleRows: List<Pair<String, VisibleAnalytics>>,
        state: GoodsSearchState
    ): GoodsSearchState {
        // If one key appears twice in visibleRows, the later pair wins because putAll inserts the
        // pairs in list order.
        val newVisibleRows = mutableMapOf<String, VisibleAnalytics>().apply {
            putAll(state.visibleItemsSeenBefore.items)
            putAll(visibleRows)
        }
        return state.copy(visibleItemsSeenBefore = GoodsSearchState.VisibleItemsState(items = newVisibleRows))
    }

    /**
     * Used for ClearFilters; it only resets isFiltersApplied and requests a first-page reload,
     * leaving category and chips alone.
     */
    private fun clearNewFilters(state: GoodsSearchState): GoodsSearchState =
        state.copy(
            goodsItemsState = state.goodsItemsState.copy(
                isFirstPageLoading = true
            ),
            isFiltersApplied = false
        )

    /**
     * Only the goods whose id matches effect.goodsId gets its stock count set to 0. Every other item is
     * returned as the same instance.
     */
    private fun zeroingStocks(
        goodsWithAnimation: GoodsWithAnimation,
        effect: GoodsSearchEffect.FakeDoorPressed
    ) = if (goodsWithAnimation.goods.id == effect.goodsId) {
        // FakeDoorPressed runs this over the main items, the suggestion items, the carousel
        // selection goods and the recommendation goods; item lists and carousel state that are
        // null stay null, so only present lists are mapped.
        goodsWithAnimation.copy(
            goods = goodsWithAnimation.goods.copy(
                inDepoCount = 0
            )
        )
    } else goodsWithAnimation
}
