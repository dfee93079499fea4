/*
 * Holds two state helpers for search. One resets the list for a new sort order and rebuilds the
 * selection carousel, and the other merges recommendation items reported as visible.
 */
@file:JvmName("ItemsReducerKt")

package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.listing.android.mvi.CarouselSelectionState

/**
 * новая сортировка: список товаров перезагружается, карусель подборки ищется по тексту поиска
 */
internal fun goodsSearchState(sortType: SortType, state: GoodsSearchState): GoodsSearchState {
    // If no selection matches the search text, the carousel state becomes null; otherwise it is
    // rebuilt from only the selection name and color.
    val selection = state.isSelectionCarousel.findQuery(state.searchText)
    return state.copy(
        goodsItemsState = state.goodsItemsState.copy(isFirstPageLoading = true),
        sortingState = GoodsSearchState.SortingState(sortType, false),
        carouselSelectionState = selection?.let { CarouselSelectionState(it.selectionName, it.color) }
    )
}

/**
 * добавляет видимые элементы рекомендаций к уже учтённым
 */
internal fun handleVisibleRowsRecommendation(
    visibleItems: List<Pair<String, VisibleAnalytics>>,
    state: GoodsSearchState
): GoodsSearchState {
    // LinkedHashMap keeps first-seen order, and a repeated key takes the newer value but keeps its
    // old place. For example, {a, b} plus [(b, x), (c, y)] gives a, b=x, c.
    val items = LinkedHashMap<String, VisibleAnalytics>()
    items.putAll(state.visibleItemsRecommendation.items)
    items.putAll(visibleItems)
    return state.copy(visibleItemsRecommendation = GoodsSearchState.VisibleItemsState(items))
}
