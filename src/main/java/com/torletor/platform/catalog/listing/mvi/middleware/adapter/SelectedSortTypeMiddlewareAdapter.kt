/*
 * Binds the shared sort-type middleware to the goods listing: it gets the sort type flow, a check
 * on state for the initial sorting load, and mappers for the initial and applied sort effects.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.mvi.middleware.SelectedSortTypeMiddleware
import kotlinx.coroutines.flow.Flow

/**
 * The defaults behave like SortingInitLoadingSelector, InitSortingLoadedMapper and
 * ApplySortingMapper; the apply default also ignores state.
 */
class SelectedSortTypeMiddlewareAdapter(
    sortTypeFlow: Flow<SortType>,
    isLoadingSelector: (GoodsListingState) -> Boolean = { state -> state.sortingState.isInitLoading },
    initSortingMapper: (SortType) -> GoodsListingEffect = GoodsListingEffect.Items::InitSortingLoaded,
    applySortingMapper: (SortType, GoodsListingState) -> GoodsListingEffect = { sortType, _ ->
        GoodsListingEffect.Items.ApplySorting(sortType)
    },
) : SelectedSortTypeMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
    sortTypeFlow,
    isLoadingSelector,
    initSortingMapper,
    applySortingMapper
)
