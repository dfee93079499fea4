/*
 * Replaces the sorting state with one holding only the given sortType and flags a first page
 * reload, clearing the next page flag; ApplySorting and InitSortingLoaded both use it.
 */
package com.torletor.platform.goods_action.legacy.mvi.reducer

import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

fun handleSelectedSort(sortType: SortType, state: ActionDetailState): ActionDetailState {
    val newSortingState = ActionDetailState.SortingState(
        sortType = sortType
    )
    return state.copy(
        goodsItemsState = state.goodsItemsState.copy(isFirstPageLoading = true, isNextPageHasAlreadyBeenRequested = false),
        sortingState = newSortingState
    )
}
