/*
 * Applies goods-list effects to the details state. Widget info sets the collection identifiers,
 * fetched data replaces items, chips and filters, and errors stop the first-page loader. Apply,
 * clear and reload requests set isFirstPageLoading, while sorting goes through handleSelectedSort.
 * Two views of filters are kept in step: filtersSettings in goodsItemsState holds what was
 * applied, and filtersState.filtersList holds every known filter with its current selection.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.goods.entity.filters.clearedSelections
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState

class SelectionGoodsScreenStateReducer :
    Function2<GoodsActionDetailsEffect.Items, GoodsActionDetailsState, GoodsActionDetailsState> {
    /**
     * Delegates to the companion, which is also what GoodsActionDetailsReducer calls directly, so
     * the logic is shared by both entry points.
     */
    override fun invoke(
        items: GoodsActionDetailsEffect.Items,
        state: GoodsActionDetailsState,
    ): GoodsActionDetailsState = Companion.invoke(items, state)

    companion object {
        fun invoke(
            items: GoodsActionDetailsEffect.Items,
            state: GoodsActionDetailsState,
        ): GoodsActionDetailsState {
            val goodsItemsState = state.goodsItemsState
            val currentFilters = state.filtersState.filtersList

            // The when is used as a value and has no else branch, so each Items subtype needs its
            // own branch here.
            return when (items) {
                is GoodsActionDetailsEffect.Items.SelectionWidgetInfoFetched -> {
                    val newGoodsItemsState = goodsItemsState.copy(
                        selectionWidgetRelationId = items.relationId,
                        collectionId = items.collectionId,
                        showOnlyPromoGoods = items.showOnlyPromoGoods,
                    )
                    state.copy(goodsItemsState = newGoodsItemsState)
                }

                is GoodsActionDetailsEffect.Items.SelectionWidgetDataChanged -> {
                    // Freshly loaded goods are wrapped with favoritesAnimationRequired set to
                    // false.
                    val updatedGoods = items.goods.map { GoodsWithAnimation(favoritesAnimationRequired = false, goods = it) }
                    val chipsState = state.chipsState
                    // The previous state's localGoods map is copied before putByGoods receives it,
                    // so the old state object does not share the map handed to those calls.
                    val updatedLocalGoods = LinkedHashMap(goodsItemsState.localGoods)
                    items.goods.forEach { LocalGoodsUtils.putByGoods(updatedLocalGoods, it) }
                    // Counts describe only this batch: 20 goods with totalItemsCount 150 give
                    // loadedItemsCount 20 and totalItemsCount 150, and the old items are replaced
                    // rather than appended.
                    val newGoodsItemsState = goodsItemsState.copy(
                        isFirstPageLoading = false,
                        items = updatedGoods,
                        loadedItemsCount = items.goods.size,
                        totalItemsCount = items.totalItemsCount,
                        recommendationId = items.recommendationId,
                        localGoods = updatedLocalGoods,
                    )
                    val updatedFilters = items.selectionWidgetFilters
                    // An empty group list keeps the chips already shown, while selectedId is
                    // always taken from the effect.
                    val updatedChipsList =
                        items.selectionWidgetGroups.ifEmpty { chipsState.chips }
                    // Successful data clears any earlier selectionError and replaces the filter
                    // list with the widget's filters.
                    state.copy(
                        selectionError = null,
                        goodsItemsState = newGoodsItemsState,
                        chipsState = GoodsActionDetailsState.ChipsState(
                            chips = updatedChipsList,
                            selectedId = items.selectedGroupId,
                        ),
                        filtersState = GoodsActionDetailsState.FiltersState(
                            filtersList = updatedFilters,
                        )

                    )
                }

                is GoodsActionDetailsEffect.Items.SelectionWidgetError -> {
                    // An error only stops the loader; items and counts from the last success stay
                    // in place.
                    val newGoodsItemsState = goodsItemsState.copy(isFirstPageLoading = false)
                    state.copy(
                        selectionError = items.error,
                        goodsItemsState = newGoodsItemsState
                    )
                }

                is GoodsActionDetailsEffect.Items.ApplyFilters -> {
                    // Applying filters stores them as filtersSettings and starts a first-page
                    // reload.
                    val newGoodsItemsState = goodsItemsState.copy(
                        isFirstPageLoading = true,
                        filtersSettings = items.filters,
                    )
                    // Carry the applied selections over to the known filters, unmatched ones are reset
                    val updatedFilters = currentFilters?.map { filter ->
                        when (filter) {
                            is CheckboxFilter -> {
                                // A lookup only considers applied filters of the same type with
                                // the same key; if keys repeat, the first match wins.
                                val appliedFilter = items.filters
                                    ?.filterIsInstance<CheckboxFilter>()
                                    ?.firstOrNull { it.key == filter.key }
                                // A checkbox absent from the applied set becomes unselected.
                                filter.copy(
                                    selected = if (appliedFilter != null) appliedFilter.selected else false
                                )
                            }
                            is MultiCheckboxFilter -> {
                                val appliedFilter = items.filters
                                    ?.filterIsInstance<MultiCheckboxFilter>()
                                    ?.firstOrNull { it.key == filter.key }
                                // Values are matched by id within the matching filter. Known
                                // values missing from it become unselected, and applied values
                                // unknown here are dropped, because only the current values are
                                // mapped.
                                filter.copy(
                                    values = filter.values.map { value ->
                                        val appliedValue = appliedFilter?.values?.firstOrNull { it.id == value.id }
                                        value.copy(
                                            selected = if (appliedValue != null) appliedValue.selected else false
                                        )
                                    }
                                )
                            }
                            is RangeFilter -> {
                                val appliedFilter = items.filters
                                    ?.filterIsInstance<RangeFilter>()
                                    ?.firstOrNull { it.key == filter.key }
                                // An unmatched range resets to its full span: min 0 and max 5000
                                // give selectedMin 0 and selectedMax 5000.
                                filter.copy(
                                    selectedMin = if (appliedFilter != null) appliedFilter.selectedMin else filter.min,
                                    selectedMax = if (appliedFilter != null) appliedFilter.selectedMax else filter.max,
                                )
                            }
                        }
                    }
                    // With no known filters, filtersList stays null even though filtersSettings
                    // now holds the applied set.
                    state.copy(
                        goodsItemsState = newGoodsItemsState,
                        filtersState = GoodsActionDetailsState.FiltersState(
                            filtersList = updatedFilters,
                        )
                    )
                }

                is GoodsActionDetailsEffect.Items.FiltersClearedFromSelectionWidget -> {
                    // Only the applied settings are dropped; unlike ClearFilters, the loader flag
                    // is left unchanged.
                    val newGoodsItemsState = goodsItemsState.copy(filtersSettings = null)
                    // Filters sent by the widget win. Otherwise the current list has its
                    // selections cleared, and null stays null.
                    val clearedFilters = items.selectionWidgetFilters ?: currentFilters?.clearedSelections()
                    state.copy(
                        goodsItemsState = newGoodsItemsState,
                        filtersState = GoodsActionDetailsState.FiltersState(
                            filtersList = clearedFilters,
                        )
                    )
                }

                is GoodsActionDetailsEffect.Items.ApplySorting -> handleSelectedSort(items.sortType, state)

                is GoodsActionDetailsEffect.Items.InitSortingLoaded -> handleSelectedSort(items.sortType, state)

                is GoodsActionDetailsEffect.Items.ClearFilters -> {
                    // A user-triggered clear both drops the applied settings and starts a reload.
                    val newGoodsItemsState = goodsItemsState.copy(
                        isFirstPageLoading = true,
                        filtersSettings = null,
                    )
                    val clearedFilters = currentFilters?.clearedSelections()
                    state.copy(
                        goodsItemsState = newGoodsItemsState,
                        filtersState = GoodsActionDetailsState.FiltersState(
                            filtersList = clearedFilters,
                        )
                    )
                }

                // ReloadRequested is matched by equality rather than type, and it changes nothing
                // but the loader flag.
                GoodsActionDetailsEffect.Items.ReloadRequested -> {
                    val newGoodsItemsState = goodsItemsState.copy(isFirstPageLoading = true)
                    state.copy(
                        goodsItemsState = newGoodsItemsState
                    )
                }
            }
        }
    }
}
