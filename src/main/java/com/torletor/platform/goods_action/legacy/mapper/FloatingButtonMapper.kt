/*
 * Works out the bottom floating buttons from the action detail state. Filters show whenever goods
 * are present. Sorting also needs a non-empty user filter list. The informer text counts the
 * active filter keys.
 */
package com.torletor.platform.goods_action.legacy.mapper

import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.BottomFloatingButtonsViewState

internal class FloatingButtonMapper : (ActionDetailState) -> BottomFloatingButtonsViewState {
    override fun invoke(state: ActionDetailState): BottomFloatingButtonsViewState = with(state) {
        val activeFilters = goodsItemsState.newFilterSettings
        val usersFilters = filtersState.newFilters
        val goods = goodsItemsState.updatedGoodsWithAnimation
        val isGoodsEmpty = goods.isNullOrEmpty()
        // Buttons show only when there is no error and the first page is not loading.
        val localIsGoodsLoadingError = error == null && !goodsItemsState.isFirstPageLoading

        BottomFloatingButtonsViewState(
            isButtonsVisible = localIsGoodsLoadingError,
            isFiltersVisible = !isGoodsEmpty,
            isSortingVisible = !usersFilters.isNullOrEmpty() && !isGoodsEmpty,
            filtersInformerText = calculateCounterValue(activeFilters)
        )
    }

    /**
     * Counts distinct filter keys and hides a zero count. For example, keys a, a and b give "2",
     * while a null or empty list gives "".
     */
    private fun calculateCounterValue(activeFilters: List<Filter>?) =
        (activeFilters?.distinctBy { it.key }?.size ?: 0)
            .takeIf { it > 0 }
            ?.toString()
            .orEmpty()

}
