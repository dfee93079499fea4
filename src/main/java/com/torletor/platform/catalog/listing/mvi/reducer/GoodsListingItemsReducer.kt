/*
 * Folds each item-related listing effect into a new GoodsListingState and leaves the previous
 * state object as it was, except for viewed media. Control enters through invoke, which switches
 * on the effect subtype and mostly returns copies with changed goodsItemsState, chipsState,
 * filtersState, sortingState or carousel fields. Page results come in two kinds: first-page
 * effects replace the item list, and next-page effects append to it. Both kinds merge goods into
 * localGoods through LocalGoodsUtils.putByGoods and pick the bottom loader through
 * handleNextLoadingItemType. Request, filter and sorting effects set isFirstPageLoading, which a
 * later Loaded, SearchItemLoaded or RequestError effect clears, so they are expected in that
 * order.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.catalog.listing.mvi.ViewedMediaData
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.analytics.ViewedMediaSource
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.entity.filters.hasSelected
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.listing.android.mvi.CarouselSelectionState
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType

/**
 * Implements the reducer function type so that an instance can be passed where a function is
 * expected. The instance invoke only forwards to the companion invoke, so callers get the same
 * result either way.
 */
internal class GoodsListingItemsReducer :
    (GoodsListingEffect.Items, GoodsListingState) -> GoodsListingState {

    companion object {
        operator fun invoke(
            effect: GoodsListingEffect.Items,
            state: GoodsListingState,
        ): GoodsListingState {
            // These are snapshots of the incoming sub-states, and every branch builds its copies
            // from them, so all changes in one branch start from the same base.
            val chipsState = state.chipsState
            val goodsItemsState = state.goodsItemsState
            // The when has no else branch and handles Items subtypes only, so a new subtype must
            // be added here before the code compiles.
            return when (effect) {
                is GoodsListingEffect.Items.GoodsVisible -> handleVisibleGoods(
                    effect = effect,
                    state = state
                )
                is GoodsListingEffect.Items.GoodsSelectionVisible -> handleVisibleSelectionsGoods(
                    effect = effect,
                    state = state
                )
                is GoodsListingEffect.Items.GoodsVisibleRecommendation -> handleVisibleRecommendationGoods(
                    effect = effect,
                    state = state
                )
                is GoodsListingEffect.Items.FirstPage.SearchItemLoaded -> {
                    // Drops categories whose showType, after trimming and lowercasing, equals
                    // "mini", so " Mini " is dropped as well. When effect.categories is null,
                    // chips stays null.
                    val chips = effect.categories?.filter {
                        it.ui.showType.trim().lowercase() != "mini"
                    }
                    // Only level 2 chips become the screen's categories, and this is an empty list
                    // when there are none or when chips is null.
                    val depth2Chips = chips?.filter { it.level == 2 } ?: emptyList()

                    val items = effect.goods.map {
                        GoodsWithAnimation(false, it)
                    }
                    // On a first page the loaded count and the page size are the same number. For
                    // example, 20 goods of a total of 100 give Loading, 20 of 20 give null, and 0
                    // of 100 give null because the page is empty.
                    val nextLoadingItemType = handleNextLoadingItemType(
                        loadedItemsCount = effect.goods.size,
                        totalItemsCount = effect.totalCount,
                        pageItemsCount = effect.goods.size
                    )
                    // Copies into a new LinkedHashMap so that the old state's map is not changed.
                    // Existing entries keep their insertion order and the page's goods are merged
                    // in after them.
                    val loadedGoods = LinkedHashMap(goodsItemsState.localGoods)
                    effect.goods.forEach { LocalGoodsUtils.putByGoods(loadedGoods, it) }
                    // goods of the carousel selection are added to the local goods too
                    val localGoods = LinkedHashMap(loadedGoods)
                    (effect.selection ?: emptyList()).forEach { LocalGoodsUtils.putByGoods(localGoods, it) }

                    // With no chip selected, filteredIds becomes the parentId of every kept chip,
                    // which is null when categories were null. With a chip selected, the current
                    // filteredIds are kept.
                    val filteredIds = if (chipsState.selectedId.isNullOrEmpty()) {
                        chips?.map { it.parentId }
                    } else {
                        chipsState.filteredIds
                    }

                    val selection = effect.selection
                    val carouselSelection = effect.carouselSelection
                    val carouselSelectionState =
                        if (selection != null && carouselSelection != null && !effect.filters.hasSelected()) {
                            CarouselSelectionState(
                                false,
                                carouselSelection.selectionName,
                                carouselSelection.color,
                                selection.map { GoodsWithAnimation(false, it) },
                                carouselSelection.selectionId,
                                effect.recommendationSelectionId
                            )
                        } else {
                            null
                        }

                    // The old chips are kept when the new list is null or empty. filtersState is
                    // rebuilt from effect.filters alone, so the previous selections there are
                    // replaced. commonError is cleared on success.
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            isFirstPageLoading = false,
                            nextPageLoadingItemType = nextLoadingItemType,
                            items = items,
                            updatedSyncedGoods = effect.updatedSyncedGoods,
                            localGoods = localGoods,
                            loadedItemsCount = effect.goods.size,
                            totalItemsCount = effect.totalCount,
                            recommendationId = effect.recommendationId
                        ),
                        chipsState = chipsState.copy(
                            isInitLoading = false,
                            isChipsLoading = false,
                            chipsSelectingInProcess = false,
                            chips = if (chips.isNullOrEmpty()) chipsState.chips else chips,
                            filteredIds = filteredIds,
                        ),
                        commonError = null,
                        categoryName = effect.categoryName,
                        filtersState = GoodsListingState.FiltersState(
                            newFilters = effect.filters,
                        ),
                        carouselSelectionState = carouselSelectionState,
                        categories = depth2Chips,
                    )
                }
                is GoodsListingEffect.Items.FirstPage.Loaded -> {
                    // Unlike SearchItemLoaded, this branch leaves chips, filters, carousel,
                    // categories and updatedSyncedGoods untouched and changes only the items, the
                    // counts and the chip loading flags.
                    val items = effect.goods.map {
                        GoodsWithAnimation(false, it)
                    }
                    val localGoods = LinkedHashMap(goodsItemsState.localGoods)
                    effect.goods.forEach { LocalGoodsUtils.putByGoods(localGoods, it) }
                    // With no chip selected, filteredIds are the root category ids of the loaded
                    // goods as strings. Goods without one are skipped and duplicates are kept. For
                    // example, goods with root ids 5, null and 5 give ["5", "5"].
                    val filteredIds = if (chipsState.selectedId.isNullOrEmpty()) {
                        effect.goods.mapNotNull { it.rootCategoryId?.toString() }
                    } else {
                        chipsState.filteredIds
                    }
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            isFirstPageLoading = false,
                            nextPageLoadingItemType = handleNextLoadingItemType(
                                loadedItemsCount = effect.goods.size,
                                totalItemsCount = effect.totalCount,
                                pageItemsCount = effect.goods.size
                            ),
                            items = items,
                            localGoods = localGoods,
                            loadedItemsCount = effect.goods.size,
                            totalItemsCount = effect.totalCount,
                            recommendationId = effect.recommendationId
                        ),
                        chipsState = chipsState.copy(
                            isInitLoading = false,
                            isChipsLoading = false,
                            chipsSelectingInProcess = false,
                            filteredIds = filteredIds
                        ),
                        commonError = null
                    )
                }
                is GoodsListingEffect.Items.FirstPage.Requested -> {
                    // Asks the view to scroll to the top. ItemsScrolledToTop sets the flag back to
                    // false once that has happened.
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            needScrollItemsToTop = true
                        )
                    )
                }
                is GoodsListingEffect.Items.FirstPage.Request -> {
                    // Takes the first carousel selection whose categories contain the current
                    // category id converted with toInt. When nothing matches,
                    // carouselSelectionState becomes null.
                    state.isSelectionCarousel.selections.find {
                        it.categories.contains(goodsItemsState.categoryId?.toInt())
                    }.let {
                        // Starts the first-page load and clears the next-page request flag so that
                        // paging can request again after the reload. isInitLoading follows
                        // isFirstTime.
                        state.copy(
                            goodsItemsState = goodsItemsState.copy(
                                isFirstPageLoading = true,
                                isNextPageHasAlreadyBeenRequested = false
                            ),
                            chipsState = chipsState.copy(
                                isInitLoading = effect.isFirstTime
                            ),
                            carouselSelectionState = it?.let { selection ->
                                CarouselSelectionState(selection.selectionName, selection.color)
                            }
                        )
                    }
                }
                is GoodsListingEffect.Items.ItemsScrolledToTop -> state.copy(
                    goodsItemsState = goodsItemsState.copy(
                        needScrollItemsToTop = false
                    )
                )
                is GoodsListingEffect.Items.NextPage.Request -> {
                    // Marks a next-page request as pending. ItemSearchLoaded clears it, and so do
                    // FirstPage.Request, ApplyNewFilters and both sorting effects.
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            isNextPageHasAlreadyBeenRequested = true
                        )
                    )
                }
                is GoodsListingEffect.Items.FirstPage.RequestError -> {
                    // Keeps the current items and stores the error in commonError. Only the
                    // first-page and chip loading flags are turned off, and isInitLoading is left
                    // as it is.
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            isFirstPageLoading = false
                        ),
                        commonError = effect.error,
                        chipsState = chipsState.copy(
                            isChipsLoading = false,
                            chipsSelectingInProcess = false,
                        ),
                    )
                }
                is GoodsListingEffect.Items.NextPage.RequestError -> {
                    // Error with isLoading = false is the retry state of the bottom item.
                    // OnRetryClicked switches it to isLoading = true.
                    val loadingItemType = NextPageLoadingItemType.Error(
                        isLoading = false
                    )
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            nextPageLoadingItemType = loadingItemType
                        )
                    )
                }
                is GoodsListingEffect.Items.ApplyNewFilters -> {
                    // True whenever the applied filters contain the key "discount", whatever that
                    // filter's selection is. Null filters give false.
                    val isDiscountTurnedOn = effect.filters?.find { it.key == "discount" } != null
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            isFirstPageLoading = true,
                            isNextPageHasAlreadyBeenRequested = false,
                            newFilterSettings = effect.filters
                        ),
                        // the current filters take the selection of the applied ones
                        filtersState = GoodsListingState.FiltersState(
                            newFilters = state.filtersState.newFilters?.map { filter ->
                                when (filter) {
                                    is CheckboxFilter -> {
                                        // A checkbox takes the selected value of the applied
                                        // checkbox with the same key, and becomes false when there
                                        // is none.
                                        filter.copy(
                                            selected = effect.filters
                                                ?.filterIsInstance<CheckboxFilter>()
                                                ?.find { it.key == filter.key }
                                                ?.selected ?: false
                                        )
                                    }
                                    is MultiCheckboxFilter -> {
                                        // Each value takes the selected flag of the applied value
                                        // with the same id, and values missing from it become
                                        // unselected. For example, current values a, b, c against
                                        // applied a(selected) and b give a = true, b = false, c =
                                        // false. When no applied filter has this key, every value
                                        // is cleared.
                                        effect.filters
                                            ?.filterIsInstance<MultiCheckboxFilter>()
                                            ?.find { it.key == filter.key }
                                            ?.let { previousFilter ->
                                                filter.copy(
                                                    values = filter.values.map {
                                                        it.copy(
                                                            selected = previousFilter.values.find { chip -> chip.id == it.id }
                                                                ?.selected ?: false
                                                        )
                                                    }
                                                )
                                            }
                                            ?: filter.copy(
                                                values = filter.values.map {
                                                    it.copy(selected = false)
                                                }
                                            )
                                    }
                                    is RangeFilter -> {
                                        // Looks for an applied range filter of the same type and
                                        // key. If newFilters in the current state is null, none of
                                        // this mapping runs and newFilters stays null.
                                        val previousRangeFilter = effect.filters
                                            ?.filterIsInstance<RangeFilter>()
                                            ?.find { rangeFilter -> rangeFilter.key == filter.key }

                                        // With a matching applied filter, its selected bounds are
                                        // copied. Without one, the range resets to the full
                                        // min..max, which clears any previous selection.
                                        filter.copy(
                                            selectedMin = if (previousRangeFilter != null) {
                                                previousRangeFilter.selectedMin
                                            } else {
                                                filter.min
                                            },
                                            selectedMax = if (previousRangeFilter != null) {
                                                previousRangeFilter.selectedMax
                                            } else {
                                                filter.max
                                            }
                                        )
                                    }
                                }
                            }
                        ),
                        isDiscountFilterApplied = isDiscountTurnedOn
                    )
                }
                is GoodsListingEffect.Items.ApplySorting -> {
                    // User sorting and the initial sorting share one handler, so both restart the
                    // first-page load.
                    handleSelectedSort(effect.sortType, state)
                }
                is GoodsListingEffect.Items.InitSortingLoaded -> {
                    handleSelectedSort(effect.sortType, state)
                }
                // Leaves the state unchanged.
                GoodsListingEffect.Items.NextPage.ScrolledToBottom -> state
                is GoodsListingEffect.Items.NextPage.ItemSearchLoaded -> {
                    val items = effect.items.map {
                        GoodsWithAnimation(false, it)
                    }
                    // Appends the new page to the existing list. If the list is still null,
                    // allItems is null and loadedItemsCount is 0.
                    val allItems = goodsItemsState.items?.plus(items)
                    // For example, 40 items already shown plus a page of 20 against a total of 100
                    // give 60 and keep the Loading item. Reaching 100 removes it, and so does an
                    // empty page.
                    val loadedItemsCount = allItems?.size ?: 0
                    val localGoods = LinkedHashMap(goodsItemsState.localGoods)
                    effect.items.forEach { LocalGoodsUtils.putByGoods(localGoods, it) }
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            isNextPageHasAlreadyBeenRequested = false,
                            nextPageLoadingItemType = handleNextLoadingItemType(
                                loadedItemsCount = loadedItemsCount,
                                totalItemsCount = goodsItemsState.totalItemsCount,
                                pageItemsCount = effect.items.size
                            ),
                            items = allItems,
                            localGoods = localGoods,
                            loadedItemsCount = loadedItemsCount,
                        )
                    )
                }
                // Puts the bottom item into its loading-after-error form while the retry runs.
                GoodsListingEffect.Items.NextPage.OnRetryClicked -> state.copy(
                    goodsItemsState = goodsItemsState.copy(
                        nextPageLoadingItemType = NextPageLoadingItemType.Error(
                            isLoading = true
                        )
                    )
                )
                is GoodsListingEffect.Items.ApplyDiscountFilter -> {
                    // Changes only the discount flag and leaves the filter lists as they are.
                    state.copy(
                        isDiscountFilterApplied = effect.selected,
                    )
                }
                is GoodsListingEffect.Items.ViewedMedia.ViewedImage -> {
                    // getOrPut changes the map held by the current state in place. It creates an
                    // entry with empty sets and the CATALOG source on first sight of a goodsId and
                    // then adds the image position as a string. The set ignores repeated
                    // positions.
                    state.viewedMedia.run {
                        getOrPut(effect.goodsId) {
                            ViewedMediaData(LinkedHashSet(), LinkedHashSet(), ViewedMediaSource.CATALOG)
                        }.apply { this.images.add(effect.position.toString()) }
                    }
                    // The copy gets the same map instance, so the old and the new state share the
                    // recorded media.
                    state.copy(viewedMedia = state.viewedMedia)
                }
                is GoodsListingEffect.Items.ViewedMedia.ViewedVideo -> {
                    // Works like the image branch but records into the videos set of the same
                    // entry.
                    state.viewedMedia.run {
                        getOrPut(effect.goodsId) {
                            ViewedMediaData(LinkedHashSet(), LinkedHashSet(), ViewedMediaSource.CATALOG)
                        }.apply { this.videos.add(effect.position.toString()) }
                    }
                    state.copy(viewedMedia = state.viewedMedia)
                }
                is GoodsListingEffect.Items.CustomQtyClick,
                is GoodsListingEffect.Items.NotifyAboutIncomeClick,
                is GoodsListingEffect.Items.FdGoodsSelectionVisible,
                is GoodsListingEffect.Items.FdGoodsVisible -> state
            }
        }

        /**
         * Merges into a fresh map: existing entries first, then the effect's entries, which
         * replace any with the same key. The previous state's map is not changed.
         */
        private fun handleVisibleGoods(
            effect: GoodsListingEffect.Items.GoodsVisible,
            state: GoodsListingState
        ): GoodsListingState {
            val map = mutableMapOf<String, VisibleAnalytics>()
            map.putAll(state.visibleItems.items)
            map.putAll(effect.visibleItems)
            val visibleState = GoodsListingState.VisibleItemsState(map)
            return state.copy(visibleItems = visibleState)
        }

        /**
         * Does the same merge as handleVisibleGoods, but for the selection carousel's visibility
         * map.
         */
        private fun handleVisibleSelectionsGoods(
            effect: GoodsListingEffect.Items.GoodsSelectionVisible,
            state: GoodsListingState
        ): GoodsListingState {
            val map = mutableMapOf<String, VisibleAnalytics>()
            map.putAll(state.visibleSelectionsItems.items)
            map.putAll(effect.visibleItems)
            val visibleState = GoodsListingState.VisibleItemsState(map)
            return state.copy(visibleSelectionsItems = visibleState)
        }

        /**
         * Does the same merge as handleVisibleGoods, but for the recommendations' visibility map.
         */
        private fun handleVisibleRecommendationGoods(
            effect: GoodsListingEffect.Items.GoodsVisibleRecommendation,
            state: GoodsListingState
        ): GoodsListingState {
            val map = mutableMapOf<String, VisibleAnalytics>()
            map.putAll(state.visibleItemsRecommendation.items)
            map.putAll(effect.visibleItems)
            val visibleState = GoodsListingState.VisibleItemsState(map)
            return state.copy(visibleItemsRecommendation = visibleState)
        }

        // the next page loader is shown while not all items are loaded and the last page was not empty
        private fun handleNextLoadingItemType(
            loadedItemsCount: Int,
            totalItemsCount: Int,
            pageItemsCount: Int,
        ): NextPageLoadingItemType.Loading? =
            if (loadedItemsCount != totalItemsCount && pageItemsCount != 0) {
                // The check uses inequality rather than less-than, so a loaded count above the
                // total also keeps the Loading item.
                NextPageLoadingItemType.Loading
            } else {
                null
            }

        /**
         * Restarts the first-page load, clears the next-page flag and replaces the whole
         * SortingState, with isInitLoading always false.
         */
        fun handleSelectedSort(sortType: SortType, state: GoodsListingState) =
            state.copy(
                goodsItemsState = state.goodsItemsState.copy(
                    isFirstPageLoading = true,
                    isNextPageHasAlreadyBeenRequested = false
                ),
                sortingState = GoodsListingState.SortingState(
                    sortType = sortType,
                    isInitLoading = false
                )
            )
    }

    /**
     * Forwards to the companion invoke so that the behaviour of the instance and of the static
     * call is identical.
     */
    override fun invoke(
        effect: GoodsListingEffect.Items,
        state: GoodsListingState
    ): GoodsListingState = GoodsListingItemsReducer.invoke(effect, state)
}
