/*
 * Folds item-related search effects into a new GoodsSearchState, covering first-page and next-page
 * loading, filter and sort application, visibility analytics and viewed-media tracking. The object
 * itself is the reducer function: invoke reads a few sub-states from the incoming state once, then
 * a when over the effect subtype returns an updated copy. Paging progress lives in
 * goodsItemsState. FirstPage.Request raises isFirstPageLoading, which a loaded or failed first
 * page clears. NextPage.Request raises isNextPageHasAlreadyBeenRequested, which a loaded next page
 * clears. Local goods and the visible-item maps build up across effects rather than being
 * replaced, while a first page replaces the item list.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.catalog.listing.mvi.ViewedMediaData
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.Items
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.analytics.ViewedMediaSource
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.hasSelected
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.listing.android.mvi.CarouselSelectionState
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType

/**
 * Implemented as a function type, so callers can invoke it directly as ItemsReducer(effect, state)
 * or pass it wherever a (Items, GoodsSearchState) -> GoodsSearchState is expected.
 */
object ItemsReducer : (GoodsSearchEffect.Items, GoodsSearchState) -> GoodsSearchState {

    override fun invoke(
        effect: GoodsSearchEffect.Items,
        state: GoodsSearchState,
    ): GoodsSearchState {
        // These values are captured before branching, so every branch works from the pre-effect
        // state. For example, the chips branch below tests the previous isInitLoading, not the
        // false value it is about to write.
        val chipsState = state.chipsState
        val goodsState = state.goodsItemsState
        val isNewEmptyResponse = state.isNewEmptyResponseShown
        val currentMedia = state.viewedMedia
        val localGoods = goodsState.localGoods
        // Most branches return state.copy with a few fields changed. FdGoodsVisible,
        // FdGoodsSelectionVisible, CustomQtyClick and NextPage.ScrolledToBottom return the
        // incoming state as it is.
        return when (effect) {
            is Items.FirstPage.Requested ->
                state.copy(
                    goodsItemsState = goodsState.copy(
                        needScrollItemsToTop = true,
                    )
                )

            // Starts a first-page load and clears the next-page flag so paging can begin again.
            // The carousel state is rebuilt from whatever isSelectionCarousel.findQuery returns
            // for the current search text, and becomes null when nothing is found.
            Items.FirstPage.Request ->
                state.copy(
                    goodsItemsState = goodsState.copy(
                        isFirstPageLoading = true,
                        isNextPageHasAlreadyBeenRequested = false,
                    ),
                    carouselSelectionState = state.isSelectionCarousel.findQuery(state.searchText)?.let {
                        CarouselSelectionState(it.selectionName, it.color)
                    }
                )

            is Items.FirstPage.SearchItemLoaded -> {
                val loadedItems = effect.items
                val filters = effect.filters
                val totalItemsCount = effect.totalCount
                val selection = effect.selection
                val carouselSelection = effect.carouselSelection
                // The first page replaces any previous item list instead of appending to it. Each
                // goods is wrapped through goodsItemWithAnimation.
                val items = loadedItems.mapTo(mutableListOf()) { item ->
                    goodsItemWithAnimation(item)
                }
                val updatedItemsCount = items.size
                // Elvis binds tighter than ==, so this compares the loaded size with totalCount,
                // or with the loaded size itself when totalCount is null. With 20 loaded and a
                // total of 57, a Loading footer is shown. With a null total, the sizes match, no
                // footer is shown and paging stops.
                val nextPageLoading = if (loadedItems.size == totalItemsCount ?: loadedItems.size) {
                    null
                } else {
                    NextPageLoadingItemType.Loading
                }
                state.copy(
                    goodsItemsState = goodsState.copy(
                        isInitLoading = false,
                        isFirstPageLoading = false,
                        nextPageLoadingItemType = nextPageLoading,
                        items = items,
                        loadedItemsCount = updatedItemsCount,
                        totalItemsCount = totalItemsCount ?: loadedItems.size,
                        localGoods = localGoods.toMutableMap()
                            .apply {
                                // The page goods and the carousel selection goods are both written
                                // into a fresh copy of the previous localGoods map, so entries
                                // from earlier loads are carried forward.
                                loadedItems.forEach { LocalGoodsUtils.putByGoods(this, it) }
                                // A null selection contributes nothing, through orEmpty.
                                selection.orEmpty().forEach { LocalGoodsUtils.putByGoods(this, it) }
                            },
                        updatedSyncedGoods = effect.updatedSyncedGoods,
                        recommendationId = effect.recommendationId
                    ),
                    chipsState = chipsState.copy(
                        isChipsLoading = false,
                        isInitLoading = false,
                        chips = if (goodsState.isInitLoading) effect.categories else chipsState.chips,
                    ),
                    filtersState = GoodsSearchState.FiltersState(filters),
                    isSearchLoading = false,
                    commonError = null,
                    carouselSelectionState = if (
                        selection != null && carouselSelection != null && !filters.hasSelected()
                    ) {
                        // A carousel is built only when the response carries both a selection and
                        // a carouselSelection and the returned filters have nothing selected.
                        // Otherwise the carousel state is cleared. Its goods are wrapped the same
                        // way as the main items.
                        CarouselSelectionState(
                            false,
                            carouselSelection.selectionName,
                            carouselSelection.color,
                            selection.mapTo(mutableListOf()) { item ->
                                goodsItemWithAnimation(item)
                            },
                            carouselSelection.selectionId,
                            effect.recommendationSelectionId
                        )
                    } else {
                        null
                    },
                )
            }

            is Items.FirstPage.RequestError -> {
                // On a first-page failure the loading flags drop, chips are set to null and the
                // error is stored in commonError. The existing items and filters are left
                // untouched.
                val error = effect.error
                state.copy(
                    goodsItemsState = goodsState.copy(
                        isFirstPageLoading = false,
                        isInitLoading = false
                    ),
                    chipsState = chipsState.copy(
                        isChipsLoading = false,
                        isInitLoading = false,
                        chips = null,
                    ),
                    isSearchLoading = false,
                    commonError = error
                )
            }

            is Items.ApplyNewFilters -> {
                val usedFilters = effect.filters
                // the discount filter is tracked separately in the state
                val hasDiscountFilter = usedFilters?.firstOrNull { it.key == "discount" } != null
                // Despite its name, this holds the goods items state. It is marked as loading a
                // first page with the applied filter settings stored, and the next-page flag is
                // reset.
                val newFilters = state
                    .goodsItemsState
                    .copy(
                        isFirstPageLoading = true,
                        isNextPageHasAlreadyBeenRequested = false,
                        newFilterSettings = effect.filters
                    )
                // carry the selection of the applied filters over to the current filter list
                val updatedFilters = state.filtersState.newFilters?.map { filter ->
                    when (filter) {
                        is CheckboxFilter -> {
                            val usedFilter = usedFilters
                                ?.filterIsInstance<CheckboxFilter>()
                                ?.firstOrNull { it.key == filter.key }
                            // A checkbox with no applied counterpart of the same key is unchecked.
                            filter.copy(selected = usedFilter?.selected ?: false)
                        }

                        is MultiCheckboxFilter -> {
                            val usedFilter = usedFilters
                                ?.filterIsInstance<MultiCheckboxFilter>()
                                ?.firstOrNull { it.key == filter.key }
                            // Values are matched by id within the same-key filter. A value missing
                            // from the applied filter becomes unselected, and a filter with no
                            // applied counterpart has all of its values cleared.
                            if (usedFilter != null) {
                                filter.copy(
                                    values = filter.values.map { value ->
                                        val usedValue = usedFilter.values.firstOrNull { it.id == value.id }
                                        value.copy(selected = usedValue?.selected ?: false)
                                    }
                                )
                            } else {
                                filter.copy(values = filter.values.map { it.copy(selected = false) })
                            }
                        }

                        is RangeFilter -> {
                            val usedFilter = usedFilters
                                ?.filterIsInstance<RangeFilter>()
                                ?.firstOrNull { it.key == filter.key }
                            // A range with no applied counterpart falls back to its full min..max
                            // bounds. For example, a price range of 0..5000 is shown as fully open
                            // again.
                            filter.copy(
                                selectedMin = if (usedFilter != null) usedFilter.selectedMin else filter.min,
                                selectedMax = if (usedFilter != null) usedFilter.selectedMax else filter.max,
                            )
                        }
                    }
                }
                // isDiscountFilterApplied is recomputed from the applied list here, replacing any
                // value set earlier by ApplyDiscountFilter.
                state.copy(
                    goodsItemsState = newFilters,
                    filtersState = GoodsSearchState.FiltersState(updatedFilters),
                    isDiscountFilterApplied = hasDiscountFilter,
                )
            }

            is Items.ApplySorting -> goodsSearchState(effect.sortType, state)
            is Items.InitSortingLoaded -> goodsSearchState(effect.sortType, state)
            // Resets the scroll request that FirstPage.Requested set, once the list has actually
            // scrolled to the top.
            Items.ItemsScrolledToTop -> state.copy(
                goodsItemsState = goodsState.copy(
                    needScrollItemsToTop = false
                )
            )

            is Items.NextPage.ItemSearchLoaded -> {
                val loadedItems = effect.items
                // New goods are appended to the existing list. If no list is held yet,
                // updatedItems is null, the page is dropped and the count becomes 0.
                val updatedItems = loadedItems
                    .mapTo(mutableListOf()) { item ->
                        goodsItemWithAnimation(item)
                    }
                    .let { loaded ->
                        goodsState.items?.let {
                            (it.toMutableList() + loaded).toMutableList()
                        }
                    }
                val updatedItemsCount = updatedItems?.size ?: 0
                // Paging ends when the appended count reaches the stored total. For example, 40
                // items against a total of 57 keeps a Loading footer, while 57 against 57 removes
                // it.
                val nextPageLoading = if (updatedItemsCount == goodsState.totalItemsCount) {
                    null
                } else {
                    NextPageLoadingItemType.Loading
                }
                // Clearing isNextPageHasAlreadyBeenRequested lets the next scroll-triggered
                // NextPage.Request go through.
                state.copy(
                    goodsItemsState = goodsState.copy(
                        nextPageLoadingItemType = nextPageLoading,
                        isNextPageHasAlreadyBeenRequested = false,
                        items = updatedItems,
                        loadedItemsCount = updatedItemsCount,
                        localGoods = localGoods.toMutableMap()
                            .apply { loadedItems.forEach { LocalGoodsUtils.putByGoods(this, it) } },
                    )
                )
            }

            // A retry and a failed request both put an Error footer in place, distinguished only
            // by the Boolean argument: true here, false for RequestError.
            Items.NextPage.OnRetryClicked -> state.copy(
                goodsItemsState = goodsState.copy(
                    nextPageLoadingItemType = NextPageLoadingItemType.Error(true),
                )
            )

            Items.NextPage.Request -> state.copy(
                goodsItemsState = goodsState.copy(
                    isNextPageHasAlreadyBeenRequested = true
                )
            )

            is Items.NextPage.RequestError -> {
                state.copy(
                    goodsItemsState = goodsState.copy(
                        nextPageLoadingItemType = NextPageLoadingItemType.Error(false),
                    )
                )
            }

            is Items.GoodsVisible -> {
                // Newly reported entries are merged over the accumulated ones, so a key seen again
                // takes the effect's value and all other keys are kept.
                val newItems = mutableMapOf<String, VisibleAnalytics>().apply {
                    this += state.visibleItems.items
                    this += effect.visibleItems
                }
                state.copy(
                    visibleItems = GoodsSearchState.VisibleItemsState(newItems)
                )
            }

            is Items.GoodsSelectionVisible -> {
                // Same merge as GoodsVisible, but kept in a separate map for the selection
                // carousel.
                val newItems = mutableMapOf<String, VisibleAnalytics>().apply {
                    this += state.visibleSelectionItems.items
                    this += effect.visibleItems
                }
                state.copy(visibleSelectionItems = GoodsSearchState.VisibleItemsState(newItems))
            }

            is Items.GoodsVisibleRecommendation -> handleVisibleRowsRecommendation(effect.visibleItems, state)
            is Items.ApplyDiscountFilter -> state.copy(isDiscountFilterApplied = effect.selected)
            // These two effects only toggle the flag. The flag also decides the source recorded
            // for newly viewed media below.
            Items.HideNewEmptyResponseView -> state.copy(isNewEmptyResponseShown = false)
            Items.ShowNewEmptyResponseView -> state.copy(isNewEmptyResponseShown = true)

            is Items.FdGoodsVisible -> state
            is Items.FdGoodsSelectionVisible -> state
            is Items.ViewedMedia.ViewedImage -> {
                // apply mutates the map held by the previous state, and that same map instance is
                // placed into the returned state.
                state.copy(
                    viewedMedia = currentMedia.apply {
                        // The fallback source is used only when the goods has no entry yet. An
                        // existing entry keeps the source it was created with.
                        val fallbackSource = if (isNewEmptyResponse) {
                            ViewedMediaSource.EMPTY_SEARCH
                        } else {
                            ViewedMediaSource.SEARCH
                        }
                        val viewedImage = this[effect.goodsId] ?: ViewedMediaData(
                            images = LinkedHashSet(),
                            videos = LinkedHashSet(),
                            source = fallbackSource,
                        )
                        // Positions are stored as strings in a LinkedHashSet, so repeat views of
                        // the same position are ignored and first-view order is kept.
                        viewedImage.images.add(effect.position.toString())
                        this[effect.goodsId] = viewedImage
                    }
                )
            }

            is Items.ViewedMedia.ViewedVideo -> {
                // Mirrors the image branch, but records the position in the videos set of the same
                // per-goods entry.
                state.copy(
                    viewedMedia = currentMedia.apply {
                        val fallbackSource = if (isNewEmptyResponse) {
                            ViewedMediaSource.EMPTY_SEARCH
                        } else {
                            ViewedMediaSource.SEARCH
                        }
                        val viewedVideo = this[effect.goodsId] ?: ViewedMediaData(
                            images = LinkedHashSet(),
                            videos = LinkedHashSet(),
                            source = fallbackSource,
                        )
                        // Video positions for a goods share one entry with its image positions, so
                        // an entry created by either branch carries both sets.
                        viewedVideo.videos.add(effect.position.toString())
                        this[effect.goodsId] = viewedVideo
                    }
                )
            }

            is Items.CustomQtyClick,
            Items.NextPage.ScrolledToBottom -> state
        }
    }

    /**
     * Every goods shown in the list, whether from the first page, a next page or the carousel
     * selection, is wrapped here with the same false first argument.
     */
    private fun goodsItemWithAnimation(
        goods: Goods,
    ) = GoodsWithAnimation(false, goods)
}
