/*
 * Sets up the shared SelectedSortTypeMiddleware.Adapter for goods search by passing the sort type
 * flow and three functions straight to its constructor.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.mvi.middleware.SelectedSortTypeMiddleware
import kotlinx.coroutines.flow.Flow

/**
 * Each default does the same as one standalone class in this package: IsInitLoadingSelector,
 * InitSortingLoadedFunction and ApplySortingFunction, so passing those classes or keeping the
 * defaults gives the same behaviour.
 */
class SelectedSortTypeMiddlewareAdapter(
    sortTypeFlow: Flow<SortType>,
    isInitLoading: (GoodsSearchState) -> Boolean = { state -> state.sortingState.isInitLoading },
    initSortingLoaded: (SortType) -> GoodsSearchEffect.Items.InitSortingLoaded = GoodsSearchEffect.Items::InitSortingLoaded,
    applySorting: (SortType, GoodsSearchState) -> GoodsSearchEffect.Items.ApplySorting = { sortType, _ ->
        GoodsSearchEffect.Items.ApplySorting(sortType)
    }
) : SelectedSortTypeMiddleware.Adapter<
    GoodsSearchEffect,
    GoodsSearchState
    >(
    sortTypeFlow,
    isInitLoading,
    initSortingLoaded,
    applySorting
)
