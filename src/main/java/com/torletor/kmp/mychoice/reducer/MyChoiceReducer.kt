/*
 * Reduces each store effect and the current MyChoiceState to the next state by building copies of
 * the current one. Public UI inputs mostly return the state as is; the real changes come from tab
 * switches, favorite results, chip selection, page loading, filter application, search and
 * sorting. The loading cycle runs from FirstPage.Request (sets isLoading) to FirstPage.Loaded
 * (replaces items, chips and filters and clears the flags), and then NextPage.Request to
 * NextPage.Loaded (appends items). clearNewFilters is shared by ClearAll, search query changes and
 * ClearFilters. sortingState holds the active tab's sort, while sortTypeFavorite and
 * sortTypeAlreadyBought keep the sort stored for each tab.
 */
package com.torletor.kmp.mychoice.reducer

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.favorites.service.FavoritesOperationResult
import com.torletor.kmp.favorites.service.FavoritesOperationType
import com.torletor.kmp.goods.Goods
import com.torletor.kmp.goods.itemFullPrice
import com.torletor.kmp.listing.data.GoodsWithAnimation
import com.torletor.kmp.listing.data.NextPageLoadingItemType
import com.torletor.kmp.listing.data.VisibleAnalytics
import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.mychoice.mvi.goods

/**
 * Every branch yields a MyChoiceState, and effects with no state meaning return the same instance,
 * so callers can compare by identity to see whether anything changed.
 */
val MyChoiceReducer: (MyChoiceStoreEffect, MyChoiceState) -> MyChoiceState = { effect, state ->
    when (effect) {
        is MyChoiceStoreEffect.Public -> when (val e = effect.effect) {
            is MyChoiceEffect.Input.BackPressed -> state
            MyChoiceEffect.Input.ErrorRetry -> state
            is MyChoiceEffect.Input.LifecycleChanged -> state.copy(lifecycleState = e.lifecycle)
            is MyChoiceEffect.Input.SelectTab -> {
                val currentTab = state.selectedTab
                val newTab = e.tab
                // The sort stored for the favorites tab, which may be null when none has been
                // kept.
                val newItemsPosition = state.sortTypeFavorite
                // The sort active on the tab being left, which is what gets saved for that tab.
                val oldItemsPosition = state.sortingState.sortType
                // Null means the already-bought tab has no stored sort yet.
                val oldSortTypeAlreadyBought = state.sortTypeAlreadyBought
                // Store the sorting of the tab being left and restore the one kept for the other tab
                val (newItemsSort, favoritePosition, hisBasketPosition) = when (currentTab) {
                    // When leaving ALREADY_BOUGHT, the active sort belongs to that tab and goes
                    // into the third slot, while the favorites sort is restored as the new active
                    // one.
                    MyChoiceTab.ALREADY_BOUGHT -> {
                        if (oldSortTypeAlreadyBought == null) {
                            // With no stored already-bought sort, both the new active sort and the
                            // already-bought slot reset to INITIAL, whatever was active, and the
                            // favorites slot keeps its value.
                            Triple(SortType.INITIAL, newItemsPosition, SortType.INITIAL)
                        } else {
                            // Example: the favorites slot holds A and the active sort is B, so the
                            // new active sort is A, favorites stays A and already-bought stores B.
                            // If the favorites slot is null, B stays active.
                            Triple(
                                newItemsPosition ?: oldItemsPosition,
                                newItemsPosition,
                                oldItemsPosition
                            )
                        }
                    }

                    else -> {
                        // Any other current tab saves its active sort into the favorites slot and
                        // restores the already-bought sort, falling back to the current active
                        // sort when that slot is null. newTab is not checked here.
                        Triple(
                            oldSortTypeAlreadyBought ?: oldItemsPosition,
                            oldItemsPosition,
                            oldSortTypeAlreadyBought
                        )
                    }
                }
                // A tab switch empties the listing and chips, and clears isContentLoaded, so
                // the next loaded page is handled as the first one for the new tab.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        isInitLoading = false,
                        isFirstPageLoading = true,
                        items = null,
                        isNextPageHasAlreadyBeenRequested = false,
                        newFilterSettings = null
                    ),
                    chipsState = state.chipsState.copy(
                        isInitLoading = true,
                        isChipsLoading = true,
                        chipsSelectingInProcess = false,
                        chips = emptyList(),
                        selectedId = "",
                        filteredIds = null
                    ),
                    sortingState = MyChoiceState.SortingState(newItemsSort),
                    sortTypeFavorite = favoritePosition,
                    sortTypeAlreadyBought = hisBasketPosition,
                    isContentLoaded = false,
                    selectedTab = newTab
                )
            }

            is MyChoiceEffect.Input.Chips.Select -> state

            is MyChoiceEffect.Input.Favorites.AnimationEnded -> {
                // The last argument is false here and for Success and Fail results, and it is true
                // only for an Accepted favorites result.
                withFavorite(state, e.goodsId, e.inFavorites, false)
            }

            is MyChoiceEffect.Input.Favorites.Click -> state
            // Shares clearNewFilters with ClearFilters and with search query changes, so all three
            // reset filters the same way.
            MyChoiceEffect.Input.Filters.ClearAll -> clearNewFilters(state)
            is MyChoiceEffect.Input.Filters.Clear -> state
            is MyChoiceEffect.Input.Filters.ClearFilterOneClick -> state
            is MyChoiceEffect.Input.Filters.ToggleCheckbox -> {
                // Checkbox toggles leave the state alone; filter selections change only through
                // ApplyNewFilters or clearNewFilters.
                state
            }

            is MyChoiceEffect.Input.Filters.ApplyDiscount -> {
                // ApplyNewFilters later recomputes this flag from the applied "discount" checkbox,
                // so the value set here only lasts until the next filter application.
                state.copy(
                    isDiscountFilterApplied = e.selected
                )
            }

            MyChoiceEffect.Input.Filters.OpenFilters -> state
            MyChoiceEffect.Input.Filters.OpenSort -> state
            is MyChoiceEffect.Input.Filters.SelectSort -> state
            is MyChoiceEffect.Input.Filters.OpenOneClick -> state
            is MyChoiceEffect.Input.Items.FakeDoorVisible -> state
            is MyChoiceEffect.Input.Items.RetryNextPage -> state.copy(
                goodsItemsState = state.goodsItemsState.copy(
                    nextPageLoadingItemType = NextPageLoadingItemType.Error(isLoading = true)
                )
            )

            is MyChoiceEffect.Input.Items.ScrolledToTop -> state.copy(
                goodsItemsState = state.goodsItemsState.copy(needScrollItemsToTop = false)
            )

            is MyChoiceEffect.Input.Items.Shown -> {
                // Adds to the map rather than replacing it. An id that is already present gets its
                // analytics overwritten by this batch. Ids whose goods cannot be resolved, or
                // whose goods have isFd set, are dropped.
                val visibleItems = state.visibleItems + e.goodsIds.mapNotNull {
                    val goods = state.goods(it)
                    if (goods != null && !goods.isFd) {
                        val goodsData = goods
                        // noPhoto is true only when both photo and images are empty. A blank
                        // modelType becomes null. The quantity discount counts as shown only when
                        // the feature flag is on and the promo list is not empty. Prices are sent
                        // as strings, and a null full price stays null.
                        it to VisibleAnalytics(
                            noPhoto = goodsData.photo.isEmpty() && goodsData.images.isEmpty(),
                            modelType = goodsData.modelType.takeIf { it.isNotBlank() },
                            isBlockedForSale = goodsData.isBlockedForSale,
                            isFavorite = goodsData.isFavorite,
                            isOnlyPickup = goodsData.isOnlyPickup,
                            isPromo = goodsData.isPromoActive,
                            isPinned = goodsData.isPinned,
                            isPurchased = goodsData.isPurchased,
                            isPersonalPrice = goodsData.isPersonalPrice,
                            hasVideo = goodsData.videos2.isNotEmpty(),
                            isQuantityDiscount = goodsData.rtQuantityDiscount,
                            isQuantityDiscountShown = state.isQuantityDiscountEnabled && goodsData.quantityDiscountPromo.isNotEmpty(),
                            itemPrice = goodsData.prices.cost.toString(),
                            itemFullPrice = goodsData.prices.itemFullPrice()?.toString(),
                        )
                    } else {
                        null
                    }
                }
                // visibleItemsTab is set by the first batch only and then kept until
                // ClearVisibleItems resets it to null, so later batches after a tab switch stay
                // tagged with the earlier tab.
                state.copy(
                    visibleItems = visibleItems,
                    visibleItemsTab = state.visibleItemsTab ?: state.selectedTab
                )
            }

            is MyChoiceEffect.Input.Items.ScrolledToBottom -> state
            is MyChoiceEffect.Input.Open -> state

            is MyChoiceEffect.Input.Search -> {
                // A query change also clears every filter selection and forces a first-page
                // reload, through clearNewFilters.
                when (e) {
                    is MyChoiceEffect.Input.Search.QueryChanged -> clearNewFilters(
                        state.copy(
                            searchState = state.searchState.copy(
                                searchQuery = e.query
                            )
                        )
                    )

                    // Cancel and Clear drop the query and increment the counter, so the new state
                    // differs even when the query was already null. They clear the chip selection,
                    // but unlike QueryChanged they leave the filters untouched.
                    MyChoiceEffect.Input.Search.Cancel,
                    MyChoiceEffect.Input.Search.Clear,
                    -> state.copy(
                        searchState = state.searchState.copy(
                            searchQuery = null,
                            searchForceUpdateCounter = state.searchState.searchForceUpdateCounter + 1
                        ),
                        goodsItemsState = state.goodsItemsState.copy(isFirstPageLoading = true),
                        chipsState = state.chipsState.copy(
                            selectedId = ""
                        )
                    )
                }
            }

            is MyChoiceEffect.Output.Navigation -> state
            is MyChoiceEffect.Output.Notice -> state
        }

        is MyChoiceStoreEffect.FavoritesResultReceived -> when (val res = effect.result) {
            is FavoritesOperationResult.Accepted ->
                withFavorite(state, res.goodsId, res.type == FavoritesOperationType.ADD, true)

            is FavoritesOperationResult.Success ->
                withFavorite(state, res.goodsId, res.type == FavoritesOperationType.ADD, false)

            is FavoritesOperationResult.Fail ->
                withFavorite(state, res.goodsId, res.type != FavoritesOperationType.ADD, false)
        }

        is MyChoiceStoreEffect.Chips -> when (effect) {
            is MyChoiceStoreEffect.Chips.Selected -> {
                // This id arrives from the chips store effect, and selection works as a toggle
                // against the currently selected id.
                val chipsId = effect.chipsId
                // Example: with "a" selected, picking "a" again gives "" and picking "b" gives
                // "b". chipsSelectingInProcess stays true until FirstPage.Loaded or RequestError
                // clears it.
                state.copy(
                    chipsState = state.chipsState.copy(
                        chipsSelectingInProcess = true,
                        selectedId = if (chipsId == state.chipsState.selectedId) "" else chipsId
                    ),
                    goodsItemsState = state.goodsItemsState.copy(
                        isFirstPageLoading = true,
                        isNextPageHasAlreadyBeenRequested = false
                    )
                )
            }
        }

        is MyChoiceStoreEffect.FirstPage -> when (effect) {
            is MyChoiceStoreEffect.FirstPage.RequestError -> state.copy(
                goodsItemsState = state.goodsItemsState.copy(isFirstPageLoading = false),
                chipsState = state.chipsState.copy(
                    isChipsLoading = false,
                    chipsSelectingInProcess = false,
                    isInitLoading = false
                ),
                error = effect.error,
                isLoading = false,
                searchState = state.searchState.copy(isSearchLoading = false)
            )

            is MyChoiceStoreEffect.FirstPage.Requested -> {
                // The list scrolls to top unless this reload followed a favorite change, and
                // ScrolledToTop later clears the flag.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        needScrollItemsToTop = !effect.afterFavoriteChanged
                    ),
                )
            }

            is MyChoiceStoreEffect.FirstPage.Request -> {
                // isFirstPageLoading follows isVisibleReload, so a reload without it sets only
                // isLoading. The search spinner is turned on only for search requests.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        isFirstPageLoading = effect.isVisibleReload,
                        isNextPageHasAlreadyBeenRequested = false
                    ),
                    searchState = state.searchState.copy(isSearchLoading = effect.isSearchRequest),
                    isLoading = true
                )
            }

            is MyChoiceStoreEffect.FirstPage.Loaded -> {
                // The paging payload carries items, total, categories and filters, and all of them
                // are used below.
                val firstPageData = effect.items
                // Every item must be a Goods, or the cast throws ClassCastException. Items start
                // with their animation flag set to false.
                val goodsItems = firstPageData.items.map {
                    GoodsWithAnimation(false, it as Goods)
                }
                // Null entries are removed, while a null category list stays null.
                val categoriesFromBackend = firstPageData.categories?.filterNotNull()

                // A footer loader is shown only while the loaded count differs from the backend
                // total. Example: 20 of 55 gives Loading, and 55 of 55 gives null. loadedItemsCount is
                // the loaded count, not the total.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        isInitLoading = false,
                        isFirstPageLoading = false,
                        nextPageLoadingItemType = firstPageData.items.size.takeIf { it != firstPageData.total }
                            ?.let { NextPageLoadingItemType.Loading },
                        items = goodsItems,
                        loadedItemsCount = firstPageData.items.size,
                        totalItemsCount = firstPageData.total
                    ),
                    chipsState = state.chipsState.copy(
                        isInitLoading = false,
                        isChipsLoading = false,
                        chipsSelectingInProcess = false,
                        chips = when {
                            // Chips are replaced with the backend categories when a search query
                            // is not empty, when there are no current chips, or when the backend
                            // returns more categories than are shown. Example: 5 chips and 3
                            // categories keeps the 5, while 7 categories replaces them. A null
                            // category list with empty chips leaves the chips null.
                            state.searchState.searchQuery?.isNotEmpty() == true ||
                                    state.chipsState.chips.isNullOrEmpty() ||
                                    state.chipsState.chips.size < (categoriesFromBackend?.size ?: 0) ->
                                categoriesFromBackend

                            else -> state.chipsState.chips
                        },
                    ),
                    error = null,
                    filtersState = MyChoiceState.FiltersState(firstPageData.filters.filterIsInstance<Filter>()),
                    isLoading = false,
                    isContentLoaded = true,
                    searchState = state.searchState.copy(isSearchLoading = false)
                )
            }
        }

        is MyChoiceStoreEffect.NextPage -> when (effect) {
            is MyChoiceStoreEffect.NextPage.RequestError -> state.copy(
                goodsItemsState = state.goodsItemsState.copy(
                    nextPageLoadingItemType = NextPageLoadingItemType.Error(isLoading = false)
                )
            )

            is MyChoiceStoreEffect.NextPage.Request -> state.copy(
                goodsItemsState = state.goodsItemsState.copy(isNextPageHasAlreadyBeenRequested = true),
            )

            is MyChoiceStoreEffect.NextPage.Loaded -> {
                // Next-page items go through the same Goods cast as the first page.
                val items = effect.items.items
                val goodsItems = items.map {
                    GoodsWithAnimation(false, it as Goods)
                }

                // When items is null, as it is right after a tab switch, this page is dropped and
                // the list stays null.
                val updatedItemList = state.goodsItemsState.items?.let { it + goodsItems }
                // Example: 20 existing items plus 20 new ones give 40. With a total of 55 the
                // footer stays Loading, and with a total of 40 it becomes null. A null list counts
                // as 0.
                val size = updatedItemList?.size ?: 0
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        nextPageLoadingItemType = size.takeIf { it != effect.items.total }
                            ?.let { NextPageLoadingItemType.Loading },
                        items = updatedItemList,
                        loadedItemsCount = size,
                        totalItemsCount = effect.items.total,
                        isNextPageHasAlreadyBeenRequested = false
                    )
                )
            }
        }

        is MyChoiceStoreEffect.ApplyNewFilters -> {
            // The applied filter list may be null, and then every current filter resets below.
            val effectFilters = effect.filters
            // Discount counts as checked only when the applied checkbox keyed "discount" is
            // selected.
            val isDiscountSelected = effectFilters?.filterIsInstance<Filter.Checkbox>()
                ?.find { it.key == "discount" }?.selected == true
            // The applied settings are stored and a fresh first page is forced, with the next-page
            // guard cleared.
            val resultFilter = state.goodsItemsState.copy(
                isFirstPageLoading = true,
                isNextPageHasAlreadyBeenRequested = false,
                newFilterSettings = effect.filters
            )
            // Each current filter is matched to the applied one by key. Any filter missing from
            // the applied set is reset: a checkbox is unselected, multi-checkbox values are
            // unselected, and a range returns to its full bounds.
            state.copy(
                goodsItemsState = resultFilter,
                isDiscountFilterApplied = isDiscountSelected,
                filtersState = MyChoiceState.FiltersState(state.filtersState.newFilters?.map {
                    when (it) {
                        is Filter.Checkbox -> {
                            // A checkbox takes the selected value of the applied checkbox with the
                            // same key, or false when there is none.
                            it.copy(
                                selected = effectFilters?.filterIsInstance<Filter.Checkbox>()
                                    ?.find { filter -> filter.key == it.key }?.selected ?: false
                            )
                        }
                        is Filter.MultiCheckbox -> {
                            // The applied multi-checkbox with the same key; its values are then
                            // matched by id.
                            val filter = effectFilters?.filterIsInstance<Filter.MultiCheckbox>()
                                ?.find { filter -> filter.key == it.key }

                            // Each value is selected only if the applied filter holds the same id
                            // as selected. Values unknown to the applied filter become unselected.
                            it.copy(values = it.values.map { value ->
                                value.copy(selected = filter?.values?.find { item -> item.id == value.id }?.selected ?: false)
                            })
                        }

                        is Filter.Range -> {
                            // The applied range with the same key, if any.
                            val filter = effectFilters?.filterIsInstance<Filter.Range>()
                                ?.find { filter -> filter.key == it.key }
                            // Example: bounds 0..100 with an applied 10..50 give 10..50, and with
                            // no applied range they give 0..100. An applied filter's selections
                            // are copied even if they are null.
                            it.copy(
                                selectedMin = if (filter != null) filter.selectedMin else it.min,
                                selectedMax = if (filter != null) filter.selectedMax else it.max
                            )
                        }
                    }
                })
            )
        }

        // Handled the same way as the ClearAll input.
        MyChoiceStoreEffect.ClearFilters -> {
            clearNewFilters(state)
        }

        // Both are reset together, so the next Shown batch records its tab again.
        MyChoiceStoreEffect.ClearVisibleItems -> state.copy(visibleItems = emptyMap(), visibleItemsTab = null)
        MyChoiceStoreEffect.Init -> state
        is MyChoiceStoreEffect.AdultChanged -> state.copy(isAdult = effect.isAdult)
        is MyChoiceStoreEffect.SelectedPickupStore -> state.copy(pickupStore = effect.store)
        is MyChoiceStoreEffect.DeliveryTypeFetched -> state.copy(deliveryType = effect.deliveryType)
        MyChoiceStoreEffect.SendVisibleItems -> state
        is MyChoiceStoreEffect.ApplySorting -> reduceSort(effect.sortType, state)
        is MyChoiceStoreEffect.InitSortingLoaded -> reduceSort(effect.sortType, state)
        is MyChoiceStoreEffect.FiltersOneClickError -> state
        is MyChoiceStoreEffect.Analytics -> state
    }
}

/**
 * Resets every filter in newFilters to unselected or full range, drops newFilterSettings, turns
 * off the discount flag and forces a first-page reload with the next-page guard cleared. A null
 * newFilters stays null.
 */
fun clearNewFilters(state: MyChoiceState): MyChoiceState = state.copy(
    goodsItemsState = state.goodsItemsState.copy(
        isFirstPageLoading = true,
        isNextPageHasAlreadyBeenRequested = false,
        newFilterSettings = null
    ),
    filtersState = MyChoiceState.FiltersState(state.filtersState.newFilters?.map {
        // Covers the checkbox, multi-checkbox and range filter types, the same three handled by
        // ApplyNewFilters.
        when (it) {
            is Filter.Checkbox -> it.copy(selected = false)
            is Filter.MultiCheckbox -> it.copy(values = it.values.map { value -> value.copy(selected = false) })
            is Filter.Range -> it.copy(selectedMin = it.min, selectedMax = it.max)
        }
    }),
    isDiscountFilterApplied = false
)
