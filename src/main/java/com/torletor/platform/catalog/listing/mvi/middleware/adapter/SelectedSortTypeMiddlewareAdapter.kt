package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.mvi.middleware.SelectedSortTypeMiddleware
import kotlinx.coroutines.flow.ReadonlyStateFlow

/**
 * Specialises SelectedSortTypeMiddleware.Adapter for the goods listing. Arguments are passed
 * positionally, so their order must match the base constructor's parameters.
 */
class SelectedSortTypeMiddlewareAdapter(
    state: ReadonlyStateFlow<GoodsListingState>,
    isLoadingSelector: (GoodsListingState) -> Boolean,
    initSortingMapper: (SortType) -> GoodsListingEffect,
    applySortingMapper: (SortType, GoodsListingState) -> GoodsListingEffect,
) : SelectedSortTypeMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
    state,
    isLoadingSelector,
    initSortingMapper,
    applySortingMapper
)
