/*
 * Reads the sorting sub-state's isInitLoading flag from listing state, as
 * SelectedSortTypeMiddlewareAdapter's default selector does.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingState

internal class SortingInitLoadingSelector : (GoodsListingState) -> Boolean {
    override fun invoke(state: GoodsListingState) = state.sortingState.isInitLoading
}
