/*
 * Stores the chosen sort type. When goods belong to a known collection, it raises
 * isFirstPageLoading so the list reloads. With collectionId 0, the goods state stays unchanged and
 * only the sorting is recorded.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.reducer

import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState

internal fun handleSelectedSort(type: SortType, state: GoodsActionDetailsState): GoodsActionDetailsState {
    val sortingState = GoodsActionDetailsState.SortingState(type)
    // Goods are only reloaded once a collection is known
    val goodsItemsState = state.goodsItemsState.copy(isFirstPageLoading = true)
        .takeIf { it.collectionId != 0L }
        ?: state.goodsItemsState

    return state.copy(
        sortingState = sortingState,
        goodsItemsState = goodsItemsState,
    )
}
