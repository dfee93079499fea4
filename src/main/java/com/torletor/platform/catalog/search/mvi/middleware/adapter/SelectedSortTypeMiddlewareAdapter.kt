package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.mvi.middleware.SelectedSortTypeMiddleware
import kotlinx.coroutines.flow.ReadonlyStateFlow

/**
 * Binds the shared sort middleware to the search screen's effect and state types; all behaviour
 * comes from the four functions passed in.
 */
class SelectedSortTypeMiddlewareAdapter(
    flow: ReadonlyStateFlow<GoodsSearchState>,
    isInitLoading: (GoodsSearchState) -> Boolean,
    initSortingLoaded: (SortType) -> GoodsSearchEffect.Items.InitSortingLoaded,
    applySorting: (SortType, GoodsSearchState) -> GoodsSearchEffect.Items.ApplySorting
) : SelectedSortTypeMiddleware.Adapter<
    GoodsSearchEffect,
    GoodsSearchState
    >(
    flow,
    isInitLoading,
    initSortingLoaded,
    applySorting
)
