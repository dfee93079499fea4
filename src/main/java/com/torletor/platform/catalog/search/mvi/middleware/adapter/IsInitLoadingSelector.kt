/*
 * Reports whether sorting is still in its initial load, matching
 * SelectedSortTypeMiddlewareAdapter's default check.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

class IsInitLoadingSelector : (GoodsSearchState) -> Boolean {

    override fun invoke(state: GoodsSearchState): Boolean {
        return state.sortingState.isInitLoading
    }
}
