/*
 * Folds item effects into a new ActionDetailState for the paged goods listing. Next page effects
 * append to the loaded list and track the paging flags. First page effects replace the list, end
 * the loading and error flags and may swap in the loaded filters. ApplyNewFilters and the sorting
 * effects mark a new first page load. Each loaded batch is also written into the localGoods map
 * through LocalGoodsUtils.putByGoods, working on a mutable copy made by toMutableMap so the
 * incoming map is not changed.
 */
package com.torletor.platform.goods_action.legacy.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.goods.entity.filters.hasSelected
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType

internal object GoodsListingItemsReducer : (ActionDetailEffect.Items, ActionDetailState) -> ActionDetailState {

    override fun invoke(effect: ActionDetailEffect.Items, state: ActionDetailState): ActionDetailState {
        val chipsState = state.chipsState
        val goodsItemsState = state.goodsItemsState
        val localGoods = goodsItemsState.localGoods
        val filtersState = state.filtersState
        val newFilters = filtersState.newFilters
        return when (effect) {
            is ActionDetailEffect.Items.NextPage -> when (effect) {
                is ActionDetailEffect.Items.NextPage.Request -> {
                    // The flag set here is cleared again when ItemSearchLoaded arrives or when a
                    // first page reload starts (FirstPage.Request, ApplyNewFilters, sorting or
                    // chip selection).
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(isNextPageHasAlreadyBeenRequested = true)
                    )
                }
                is ActionDetailEffect.Items.NextPage.Loaded -> throw NullPointerException()
                is ActionDetailEffect.Items.NextPage.RequestError -> state.copy(
                    goodsItemsState = goodsItemsState.copy(nextPageLoadingItemType = NextPageLoadingItemType.Error(false))
                )
                // A retry click only flips the flag of the Error item from false to true; this
                // reducer starts no request for it.
                ActionDetailEffect.Items.NextPage.OnRetryClicked -> state.copy(
                    goodsItemsState = goodsItemsState.copy(nextPageLoadingItemType = NextPageLoadingItemType.Error(true))
                )
                ActionDetailEffect.Items.NextPage.ScrolledToBottom -> state
                is ActionDetailEffect.Items.NextPage.ItemSearchLoaded -> {
                    val newItems = effect.items.map { GoodsWithAnimation(false, it) }
                    // If no first page list exists yet, items stays null and the count falls back
                    // to 0.
                    val items = goodsItemsState.items?.plus(newItems)
                    val actualItemsCount = items?.size ?: 0
                    // The footer stays Loading until the list reaches the total: 20 loaded plus 20
                    // new gives 40, so a total of 45 keeps Loading and a total of 40 sets it to
                    // null.
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            isNextPageHasAlreadyBeenRequested = false,
                            items = items,
                            loadedItemsCount = actualItemsCount,
                            localGoods = localGoods.toMutableMap().apply {
                                effect.items.forEach {
                                    LocalGoodsUtils.putByGoods(this, it)
                                }
                            },
                            nextPageLoadingItemType = if (actualItemsCount != goodsItemsState.totalItemsCount) NextPageLoadingItemType.Loading else null
                        )
                    )
                }
            }
            is ActionDetailEffect.Items.FirstPage -> when (effect) {
                // Starts a reload from scratch, so a next page flag set earlier is cleared as
                // well.
                ActionDetailEffect.Items.FirstPage.Request -> {
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(isFirstPageLoading = true, isNextPageHasAlreadyBeenRequested = false)
                    )
                }
                is ActionDetailEffect.Items.FirstPage.RequestError -> state.copy(
                    isLoading = false,
                    error = null,
                    lastLoadEffect = null,
                    goodsItemsState = goodsItemsState.copy(isFirstPageLoading = false),
                    chipsState = chipsState.copy(isChipsLoading = false, chipsSelectingInProcess = false)
                )
                is ActionDetailEffect.Items.FirstPage.RequestBaseError -> state.copy(
                    isLoading = false,
                    baseError = effect.error,
                    lastLoadEffect = effect.failedEffect,
                    goodsItemsState = goodsItemsState.copy(isFirstPageLoading = false),
                    chipsState = chipsState.copy(isChipsLoading = false, chipsSelectingInProcess = false)
                )
                is ActionDetailEffect.Items.FirstPage.Requested -> state.copy(
                    goodsItemsState = goodsItemsState.copy(needScrollItemsToTop = true)
                )
                is ActionDetailEffect.Items.FirstPage.SearchItemLoaded -> {
                    // The first page replaces the list instead of appending and clears every error
                    // field: 20 items with a totalCount of 45 leave the footer on Loading, while
                    // 45 of 45 sets it to null.
                    val newItems = effect.items.map { GoodsWithAnimation(false, it) }
                    val actualItemsCount = effect.items.size
                    state.copy(
                        isLoading = false,
                        error = null,
                        baseError = null,
                        lastLoadEffect = null,
                        goodsItemsState = goodsItemsState.copy(
                            isFirstPageLoading = false,
                            items = newItems,
                            localGoods = localGoods.toMutableMap().apply {
                                effect.items.forEach {
                                    LocalGoodsUtils.putByGoods(this, it)
                                }
                            },
                            loadedItemsCount = actualItemsCount,
                            totalItemsCount = effect.totalCount,
                            nextPageLoadingItemType = if (actualItemsCount != effect.totalCount) NextPageLoadingItemType.Loading else null
                        ),
                        chipsState = chipsState.copy(
                            isChipsLoading = false,
                            chipsSelectingInProcess = false,
                            filteredIds = effect.categories?.map { it.parentId },
                        ),
                        // the loaded filters replace the current ones only while nothing is selected
                        filtersState = if (!newFilters.hasSelected()) ActionDetailState.FiltersState(effect.filters) else filtersState
                    )
                }
            }
            is ActionDetailEffect.Items.ApplyNewFilters -> state.copy(
                goodsItemsState = goodsItemsState.copy(isFirstPageLoading = true, isNextPageHasAlreadyBeenRequested = false, newFilterSettings = effect.filters),
                // carries the selection of the applied filters over to the current ones
                filtersState = ActionDetailState.FiltersState(newFilters?.map {
                    // A null newFilters gives a FiltersState of null; otherwise each current
                    // filter is matched by key against the applied list.
                    when (it) {
                        is CheckboxFilter -> {
                            // A checkbox missing from the applied filters, or any checkbox when
                            // the applied list is null, becomes unselected.
                            val selected = effect.filters?.filterIsInstance<CheckboxFilter>()?.find { filter -> filter.key == it.key }?.selected
                                ?: false
                            it.copy(selected = selected)
                        }
                        is MultiCheckboxFilter -> {
                            // Values are matched by id; values absent from the applied filter, or
                            // all values when the filter itself is absent, become unselected.
                            val multiCheckboxFilter = effect.filters?.filterIsInstance<MultiCheckboxFilter>()?.find { filter -> filter.key == it.key }
                            if (multiCheckboxFilter != null) {
                                val values = it.values.toMutableList().map { value ->
                                    val selected = multiCheckboxFilter.values.find { filterValue -> filterValue.id == value.id }?.selected ?: false
                                    value.copy(selected = selected)
                                }
                                it.copy(values = values)
                            } else it.copy(values = it.values.map { value ->
                                value.copy(selected = false)
                            })
                        }
                        is RangeFilter -> {
                            // Without a matching applied filter the range resets to its full span,
                            // e.g. min 0 and max 500 give selectedMin 0 and selectedMax 500.
                            val filter = effect.filters?.filterIsInstance<RangeFilter>()?.find { filter -> filter.key == it.key }
                            val selectedMin = if (filter != null) filter.selectedMin else it.min
                            val selectedMax = if (filter != null) filter.selectedMax else it.max
                            it.copy(selectedMin = selectedMin, selectedMax = selectedMax)
                        }
                    }
                })
            )
            is ActionDetailEffect.Items.ApplySorting -> handleSelectedSort(effect.sortType, state)
            is ActionDetailEffect.Items.InitSortingLoaded -> handleSelectedSort(effect.sortType, state)
            is ActionDetailEffect.Items.ItemsScrolledToTop -> state.copy(
                goodsItemsState = goodsItemsState.copy(needScrollItemsToTop = false)
            )
            // nothing to do here
            is ActionDetailEffect.Items.CustomQtyClick -> state
        }
    }
}
